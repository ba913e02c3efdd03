package com.caldanix.inputmethod.latin;

import android.net.Uri;

/**
 * Authority, URI and display-name column of the platform contacts provider. These strings must
 * match the provider's own.
 */
public final class ContactsContract {
    /** The authority for the contacts provider */
    public static final String AUTHORITY = "com.android.contacts";
    /** The content:// style URL for the top-level contacts authority */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * The display name column.
     */
    public static final String DISPLAY_NAME = "display_name";
}
