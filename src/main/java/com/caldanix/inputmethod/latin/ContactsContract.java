/*
 * Holds string constants for the Android contacts provider: its authority, the content URI built
 * from it, and column names grouped in two nested interfaces. The class only declares constants
 * and queries nothing itself.
 */
package com.caldanix.inputmethod.latin;

import android.net.Uri;

public final class ContactsContract {
    /** The authority for the contacts provider */
    public static final String AUTHORITY = "com.android.contacts";
    /** The content:// style URL for the top-level contacts authority */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The display name column.
     */
    public static final String DISPLAY_NAME = "display_name";

    /**
     * Column names for contact rows; DISPLAY_NAME here has the same value as the outer class's
     * DISPLAY_NAME, so either constant names the same column.
     */
    public interface ContactsColumns {
        public static final String DISPLAY_NAME = "display_name";
        public static final String PHOTO_ID = "photo_id";
        public static final String IN_VISIBLE_GROUP = "in_visible_group";    
        public static final String HAS_PHONE_NUMBER = "has_phone_number";
        public static final String LOOKUP = "lookup";
    }

    /**
     * Column names for a contact's status and presence values, kept apart from the basic contact
     * columns above.
     */
    public interface ContactStatusColumns {
        public static final String PRESENCE = "contact_presence";
        public static final String STATUS = "contact_status";
        public static final String STATUS_TS = "contact_status_ts";
        public static final String STATUS_RES_PACKAGE = "contact_status_res_package";
        public static final String STATUS_LABEL = "contact_status_label";
        public static final String STATUS_ICON = "contact_status_icon";
    }
}
