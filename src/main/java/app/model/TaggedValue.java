/*
 * Holds a code and a label plus one payload that is either an int or a String, with kind recording
 * which one is meant. Each constructor and the setValue and setText setters set kind to match, so
 * readers should check getKind before choosing getValue or getText.
 */
package app.model;

public class TaggedValue {
    public static final int TYPE_INT = 0;
    public static final int TYPE_STRING = 1;
    public int kind = TYPE_INT;

    public int code;
    public String label;
    public int value;
    public String text;

    public TaggedValue(int code, String label, int value) {
        this.code = code;
        this.label = label;
        this.value = value;
        this.kind = TYPE_INT;
    }

    public TaggedValue(int code, String label, String text) {
        this.code = code;
        this.label = label;
        this.text = text;
        this.kind = TYPE_STRING;
    }

    public int getCode() { return code; }
    public String getLabel() { return label; }
    public int getValue() { return value; }
    public String getText() { return text; }
    public int getKind() { return kind; }

    public void setCode(int code){this.code = code;}
    public void setLabel(String label){this.label = label;}
    public void setValue(int value){this.value = value;this.kind = TYPE_INT;}
    public void setText(String text){this.text = text;this.kind = TYPE_STRING;}
    /**
     * Changes kind alone; value and text keep whatever they already held.
     */
    public void setKind(int kind){this.kind = kind;}
}
