/*
 * Supplies a normal and a selected drawable resource id plus a label.
 */
package app.ui;

import androidx.annotation.DrawableRes;

public interface IconSource {
    @DrawableRes
    int getIconRes();
    
    @DrawableRes
    int getSelectedIconRes();
    
    String getLabel();
}
