/*
 * Response wrapper whose data list AuditListActivity hands to its AuditListAdapter.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

import java.util.ArrayList;

public class AuditListBean implements INoProGuard {
    public ArrayList<AuditListItemModel> data;
}
