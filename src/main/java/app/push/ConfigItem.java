/*
 * Immutable key/value configuration entry whose identity is its key alone. equals and hashCode
 * ignore the value, so two items with the same key and different values count as equal in sets and
 * maps.
 */
package app.push;

/**
 * 配置项。
 */

public final class ConfigItem {
    private String key;
    private String value;

    public ConfigItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 获取配置项的key
     *
     * @return key
     */
    public final String getKey() {
        return key;
    }

    /**
     * 获取配置项的value
     *
     * @return value
     */
    public final String getValue() {
        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigItem that = (ConfigItem) o;
        return key == null ? that.key == null : key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        // A null key hashes to 31, any other key to its hash plus 31; this matches equals because
        // both use only the key.
        return (key == null ? 0 : key.hashCode()) + 31;
    }

    @Override
    public final String toString() {
        return "ConfigItem{" +
                "mKey='" + key + '\'' +
                ", mValue='" + value + '\'' +
                '}';
    }
}
