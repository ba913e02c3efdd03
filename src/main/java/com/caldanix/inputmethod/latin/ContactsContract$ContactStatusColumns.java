package com.caldanix.inputmethod.latin;

/**
 * Status column names of the platform contacts provider. Queries fail unless these strings match
 * the provider exactly.
 */
public interface ContactsContract$ContactStatusColumns {
	public static final String PRESENCE = "contact_presence";
    public static final String STATUS = "contact_status";
    public static final String STATUS_TS = "contact_status_ts";
    public static final String STATUS_RES_PACKAGE = "contact_status_res_package";
    public static final String STATUS_LABEL = "contact_status_label";
    public static final String STATUS_ICON = "contact_status_icon";
}
