/*
 * Reads a device id from content providers. Their URIs, method name and selection argument are
 * held as int arrays and decoded through IdServiceHost.decode. queryProvider calls a provider
 * method and accepts the "id" entry only when the bundle's "code" is 0. queryCursor chooses a URI
 * by mark and reads the "value" column of the first row. Both swallow every Throwable and return
 * null.
 */
package device.id.client;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class ProviderIdReader {

    public final IdServiceHost owner;

    private Context context;

    /**
     * Encoded URI used when mark is 4; it is decoded each time it is used.
     */
    private int[] __authority;

    /**
     * Encoded value passed as the single selection argument when mark is 5.
     */
    private int[] __column;

    /**
     * Encoded name of the provider method that queryProvider calls.
     */
    private int[] __key;

    private ProviderIdReader(IdServiceHost local, Context ctx) {
        owner = local;
        __authority = new int[] {246, 251, 243, 253, 157, 214, 251, 192, 215, 219, 212, 219, 198, 220, 215, 214, 251, 157, 192, 215, 214, 219, 196, 221, 192, 226, 214, 251, 156, 193, 223, 196, 156, 221, 196, 219, 196, 156, 223, 221, 209, 157, 157, 136, 198, 220, 215, 198, 220, 221, 209, 0};
        __column = new int[] {231, 234, 226, 236, 0};
        __key = new int[] {194, 207, 199, 201, 242, 227, 225, 0};

        context = ctx;
    }

    public ProviderIdReader(IdServiceHost local, Context ctx, ConstructorAccess access) {
        this(local, ctx);
    }

    private String queryProvider() {

        String result = null;

        try {
            Uri uri = Uri.parse(
                    IdServiceHost.decode(owner, IdServiceHost.callUriCodes())
            );
            // The API level is read up front to choose between close and release after the call.
            int version = Build.VERSION.SDK_INT;
            ContentProviderClient providerClient = context.getContentResolver()
                    .acquireContentProviderClient(uri);
            // A missing provider gives a null client, and the method returns null without
            // querying.
            if (providerClient == null)
                return null;

            Bundle result_b = providerClient.call(
                    IdServiceHost.decode(owner, __key),
                    null,
                    null);
            // ContentProviderClient.close exists from API 24; older releases only have release.
            if (version >= Build.VERSION_CODES.N) {
                providerClient.close();
            } else {
                providerClient.release();
            }
            if (result_b == null)
                return null;

            // A missing "code" reads as -1 and is treated like any other non-zero code: for
            // example, a code of 2 leaves the result null.
            int res = result_b.getInt("code", -1);
            if (res == 0) {
                result = result_b.getString("id");
            }

        } catch (Throwable tw) {

        }

        return result;
    }

    private String queryCursor(int mark) {

        Cursor cursor = null;
        String result = null;

        try {

            // Mark 4 queries only above API 27; on older releases the cursor stays null and the
            // method returns null.
            if (mark == 4) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    Uri uri = Uri.parse(
                            IdServiceHost.decode(owner, __authority)
                    );
                    cursor = context.getContentResolver()
                            .query(uri, null, null, null, null);
                }
            } else if (mark == 5) {

                Uri uri = Uri.parse(
                        IdServiceHost.decode(owner, IdServiceHost.queryUriCodes())
                );

                // The selection is null, but the decoded argument is still passed in
                // selectionArgs.
                cursor = context.getContentResolver()
                        .query(uri, null, null, new String[]{
                                IdServiceHost.decode(owner, __column)
                        }, null);
            }

            // Any mark other than 4 or 5 leaves the cursor null, so null is returned.
            if (cursor == null || cursor.isClosed()) return null;
            // Only the first row is read; an empty cursor leaves the result null.
            if (cursor.moveToNext()) {
                result = cursor.getString(cursor.getColumnIndex("value"));
            }
            cursor.close();

        } catch (Throwable te) {
        }

        return result;

    }

    /**
     * Static bridges let other classes reach the private query methods.
     */
    public static String queryDeviceId(ProviderIdReader reader) {
        return reader.queryProvider();
    }

    /**
     * The method value is passed straight through as queryCursor's mark, where only 4 and 5 do
     * anything.
     */
    public static String queryCursorValue(ProviderIdReader reader, int method) {
        return reader.queryCursor(method);
    }

}
