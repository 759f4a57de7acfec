/*
 * Runs the app's content provider through the application's ContentResolver, and KinderGartenDao's
 * asynchronous calls, under Robolectric. A table URI is CONTENT_URI with the table name appended.
 * insertReadUpdateDelete takes one row keyed "k1" through insert, query, update and delete and
 * checks each result. A table the provider does not serve must answer every call with an id of 0,
 * a null cursor or a count of zero. The DAO test queues four operations, idles the main looper
 * once, and checks that each callback receives its own token and cookie, in order.
 */
package com.test.kindergarten.provider;

import static com.test.kindergarten.provider.KindergartenConstant.Table.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.test.kindergarten.dao.KinderGartenDao;
import com.test.kindergarten.dao.KindergartenAsyncQueryResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KindergartenProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String table) {
        return Uri.withAppendedPath(KindergartenConstant.CONTENT_URI, table);
    }

    /**
     * Selects the one column for the row keyed "k1" and returns null when no row matches. The
     * cursor is closed on both paths.
     */
    private String read(String table, String key, String column) {
        Cursor cursor = resolver.query(uri(table), new String[] {column}, key + "=?",
                new String[] {"k1"}, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    private void insertReadUpdateDelete(String table, String key, String column) {
        ContentValues values = new ContentValues();
        values.put(key, "k1");
        values.put(column, "王小明");
        // The new row's id is expected to be 1, the first row this test writes to the table.
        assertEquals(uri(table) + "/1", resolver.insert(uri(table), values).toString());
        assertEquals("王小明", read(table, key, column));
        values.put(column, "李小红");
        // Exactly one row matches the key, so the update count is 1.
        assertEquals(1, resolver.update(uri(table), values, key + "=?", new String[] {"k1"}));
        assertEquals("李小红", read(table, key, column));
        assertEquals(1, resolver.delete(uri(table), key + "=?", new String[] {"k1"}));
        // After the delete, moveToFirst finds no row and read gives null.
        assertNull(read(table, key, column));
    }

    @Test
    public void rowsAreInsertedReadUpdatedAndDeleted() {
        insertReadUpdateDelete(TABLE_BABY_LIST, "babykey", "babyname");
        insertReadUpdateDelete(TABLE_BABY_DYNAMIC_COMMENT, "dynamicpjkey", "assesstext");
    }

    @Test
    public void unknownTableGivesNothing() {
        // TABLE_TEACHER serves as the table this provider does not route.
        Uri unknown = uri(TABLE_TEACHER);
        ContentValues values = new ContentValues();
        values.put("teacherkey", "k1");
        assertEquals(unknown + "/0", resolver.insert(unknown, values).toString());
        assertNull(resolver.query(unknown, null, null, null, null));
        assertEquals(0, resolver.update(unknown, values, null, null));
        assertEquals(0, resolver.delete(unknown, null, null));
    }

    @Test
    public void daoHandsEachAnswerToTheCallback() {
        final List<String> answers = new ArrayList<>();
        KinderGartenDao dao = new KinderGartenDao(RuntimeEnvironment.getApplication(),
                new KindergartenAsyncQueryResultCallback() {
                    public void onQueryComplete(int token, Object cookie, Object results) {
                        answers.add(token + " " + cookie + " " + results);
                    }

                    public void onInsertComplete(int token, Object cookie, Uri uri) {
                        answers.add(token + " " + cookie + " " + uri);
                    }

                    public void onUpdateComplete(int token, Object cookie, int result) {
                        answers.add(token + " " + cookie + " " + result);
                    }

                    public void onDeleteComplete(int token, Object cookie, int result) {
                        answers.add(token + " " + cookie + " " + result);
                    }
                });
        ContentValues values = new ContentValues();
        values.put("areaid", "1");
        // Tokens 1 to 4 and the cookie strings come back in the callbacks, and that is how the
        // answers are told apart.
        dao.startInsert(1, "insert", uri(TABLE_AREA), values);
        dao.startQuery(2, "query", uri(TABLE_AREA), null, null, null, null);
        dao.startUpdate(3, "update", uri(TABLE_AREA), values, "areaid=?", new String[] {"1"});
        dao.startDelete(4, "delete", uri(TABLE_AREA), "areaid=?", new String[] {"1"});
        // A single idle runs all four queued callbacks. The query's results object prints as null.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1 insert " + uri(TABLE_AREA) + "/1", "2 query null",
                "3 update 1", "4 delete 1"), answers);
    }
}
