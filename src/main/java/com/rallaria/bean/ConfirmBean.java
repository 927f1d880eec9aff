/*
 * Wraps an ApprovedBean under the data field of a response.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

public class ConfirmBean implements INoProGuard {

    public ApprovedBean data;

}
