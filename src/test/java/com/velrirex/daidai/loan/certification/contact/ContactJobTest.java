/*
 * Fills the emergency-contact form through a fake contacts provider. PhoneBook is registered under
 * the contacts authority. pick() taps a name field and answers the pick intent with a contact Uri
 * whose last segment is a PHONE_BOOK index; the screen then reads that contact's name and number
 * from PhoneBook. The first pick and a relationship fill contact 1. The second pick yields the
 * user's own number, and submit refuses it with a toast. Picking another entry for contact 2 lets
 * the form save and finish.
 */
package com.velrirex.daidai.loan.certification.contact;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import com.soldatra.bean.api.ApiAuth;
import com.velrirex.daidai.AppRun;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.jump.auths.AuthRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactJobTest {
    /**
     * Each row is a name and a number as written in a phone book; the assertions expect only
     * digits kept and the +86 prefix dropped, so "+86 139-0000-1111" becomes 13900001111.
     */
    private static final String[][] PHONE_BOOK = {{"李娜", "+86 139-0000-1111"}, {"赵磊", "137 0010 0003"}, {"孙强", "13600002222"}};

    @Test
    public void contactsArePickedWithTheRelationshipAndOneThatIsTheUserIsRefused() {
        Activity start = AppRun.open(AppRun.logIn("13700100003"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registered before the form opens, so every contacts query the screen makes lands in
        // PhoneBook.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        ApiAuth.AuthBean item = new ApiAuth.AuthBean();
        item.category = ApiAuth.AuthBean.CATEGORY_CONTACT;
        AuthRouter.routeAuthWithoutApi(start, item, "b01");
        ContactActivity contacts = AppRun.open(AppRun.nextStarted(start));
        // The test takes the name field turning non-focusable as the sign that the form is ready.
        AppRun.waitFor("the form", () -> !contacts.findViewById(R.id.contact_name1).isFocusable());

        pick(contacts, R.id.contact_name1, 0);
        AppRun.click(contacts.findViewById(R.id.layout_relationship));
        // The second relationship option, asserted below as "Spouse".
        AppRun.choose(1);
        pick(contacts, R.id.contact_name2, 1);
        assertEquals("李娜", text(contacts, R.id.contact_name1));
        assertEquals("13900001111", text(contacts, R.id.contact_num1));
        assertEquals("Spouse", text(contacts, R.id.txt_relationship));
        // Entry 1's number reduces to the login phone, which submit must refuse.
        assertEquals("13700100003", text(contacts, R.id.contact_num2));

        // Cleared so the wait below sees only the answer to the submit.
        ShadowToast.reset();

        AppRun.click(contacts.findViewById(R.id.btn_sure));
        AppRun.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An emergency contact can't be yourself", ShadowToast.getTextOfLatestToast());
        // The refused form stays open.
        assertFalse(contacts.isFinishing());
        // Entry 2 has a number other than the user's.
        pick(contacts, R.id.contact_name2, 2);
        AppRun.click(contacts.findViewById(R.id.btn_sure));
        AppRun.waitFor("the contacts saved", contacts::isFinishing);
    }

    /** Picks a contact of the phone book as the contacts app would. */
    private static void pick(Activity contacts, int field, int id) {
        AppRun.click(contacts.findViewById(field));
        Intent pick = AppRun.nextStarted(contacts);
        // Delivers the result to the screen as the contacts app would; for example id 0 gives the
        // contacts content Uri ending in /0.
        shadowOf(contacts).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id))));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The phone's contacts: a contact by its Uri, its numbers by contact id. */
    private static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                cursor.addRow(new Object[]{PHONE_BOOK[Integer.parseInt(args[0])][1]});
            } else {
                String id = uri.getLastPathSegment();
                cursor.addRow(new Object[]{id, PHONE_BOOK[Integer.parseInt(id)][0]});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as loaded so the resolver can use it.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
