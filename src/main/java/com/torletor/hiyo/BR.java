/*
 * Holds the integer ids that setVariable and notifyPropertyChanged use to name binding variables;
 * ActivityEditInfoMvvmBindingImpl compares the ids it receives against vm and listener.
 */
package com.torletor.hiyo;

/**
 * The ids of the binding variables and bindable properties named in the binding layouts, the
 * same ids that DataBinderMapperImpl.InnerBrLookup names.
 */
public class BR {
    /**
     * Id 0 stands for all properties at once, and onFieldChange in the edit-info binding marks a
     * field dirty only when this id is reported.
     */
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int album = 2;
    public static final int avatar = 3;
    public static final int avatarClick = 4;
    public static final int click = 5;
    public static final int data = 6;
    public static final int dataClick = 7;
    public static final int detail = 8;
    public static final int detailClick = 9;
    public static final int header = 10;
    public static final int home = 11;
    public static final int homeClick = 12;
    public static final int interest = 13;
    public static final int interestAdapter = 14;
    public static final int itemclik = 15;
    public static final int like = 16;
    /**
     * The ids lisenter and listener are separate; the edit-info binding reads listener, id 18.
     */
    public static final int lisenter = 17;
    public static final int listener = 18;
    public static final int msgUsers = 19;
    public static final int post = 20;
    public static final int postAapter = 21;
    public static final int proxy = 22;
    public static final int view = 23;
    /**
     * The edit-info binding passes this id, 24, to setViewModel.
     */
    public static final int vm = 24;
}
