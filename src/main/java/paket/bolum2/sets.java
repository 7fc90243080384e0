/*
 * Settings screen that hosts a preference list with three actions: clear all favourites after
 * confirmation, export the app database file to a document the user creates, and import a chosen
 * document over that file. The static fields are set in onCreate so that the static methods called
 * from the fragment can reach the live activity and its launchers; none of them may run before an
 * instance has been created. Export runs backup, then the activityBackup callback, then backupNow.
 * Import runs restore, then the activityRestore callback, then restoreNow. The permission helpers
 * can resume either flow through onRequestPermissionsResult once access is granted.
 */
package paket.bolum2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class sets extends AppCompatActivity {

    static int type;
    /**
     * Holds the current activity instance; the dialogs, permission requests and database paths
     * used by the static methods below depend on it.
     */
    static Context context;
    static Activity activity;
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult to
     * decide whether a backup or a restore is resumed.
     */
    private final static int PERMISSION_WRITE = 1;
    private final static int PERMISSION_READ = 2;
    /**
     * Registered in onCreate; backup and restore launch pickers through these, and their callbacks
     * hand the picked URI to backupNow or restoreNow.
     */
    static ActivityResultLauncher<Intent> activityBackup;
    static ActivityResultLauncher<Intent> activityRestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Stored before anything else so the static helpers used by the fragment see this
        // instance.
        context = this;
        activity = this;

        super.onCreate(savedInstanceState);

        // The result for the calling activity is set up front, RESULT_OK with requestcode 0, so it
        // is delivered however the screen is left.
        Intent intent = new Intent();
        intent.putExtra("requestcode", 0);
        setResult(RESULT_OK,intent);

        // Launchers must be registered in onCreate, before the activity is started, as the
        // Activity Result API requires; registering later throws.
        activityBackup = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an accepted picker result goes on; a cancelled picker does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri= null;
                    if (result.getData() != null) {
                        uri = result.getData().getData();
                    }
                    // Keep access to the chosen document.
                    final int takeFlags = result.getData().getFlags()  & (Intent.FLAG_GRANT_READ_URI_PERMISSION |Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Only the read and write grant bits of the returned intent are passed, since
                    // takePersistableUriPermission accepts just those.
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);

                    // Copies the app database into the document that was just created.
                    backupNow(uri);
                }
            }
        });

        activityRestore = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Uri uri= null;
                    if (result.getData() != null) {
                        uri = result.getData().getData();
                    }
                    // Keep access to the chosen document.
                    final int takeFlags = result.getData().getFlags()  & (Intent.FLAG_GRANT_READ_URI_PERMISSION |Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);

                    // Overwrites the app database with the bytes of the selected document.
                    restoreNow(uri);
                }
            }
        });

        // Shows the Up arrow; onSupportNavigateUp maps it to the back action.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The preference fragment fills the whole content area, so this activity inflates no
        // layout of its own.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MainPreferenceFragment())
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like Back, so the activity finishes with the result that was set in onCreate.
        onBackPressed();
        return true;
    }

    /**
     * Builds the settings list from R.xml.gsets and wires three keyed preferences to the
     * activity's static actions. Each key must exist in that XML, because the result of
     * findPreference is used without a null check. Every listener returns true to mark the click
     * as handled.
     */
    public static class MainPreferenceFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {

            setPreferencesFromResource(R.xml.gsets, rootKey);

            findPreference("delfav").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    delfavs();

                    return true;
                }
            });

            findPreference("exportfav").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // Starts the export flow: the save picker, then backupNow through the
                    // activityBackup callback.
                    backup();

                    return true;
                }
            });

            findPreference("importfav").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    restore();

                    return true;
                }
            });

        }
    }

    /**
     * Asks for confirmation in a cancellable dialog; only Yes deletes, while No or dismissing
     * leaves the favourites as they are. It builds the dialog on the static context, so a live
     * sets activity is needed.
     */
    static void delfavs()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        // set message and title
        alertDialogBuilder.setMessage(Genel.GetString(R.string.ask));
        alertDialogBuilder.setTitle(Genel.GetString(R.string.confirm));
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setNegativeButton("No", null);
        // set positive button: Yes message
        alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
            // Opens Veri, calls delAll and closes the database before showing the confirmation
            // toast.
            public void onClick(DialogInterface dialog,int id) {
                // delete all favourites
                Veri db = new Veri(context);
                db.delAll();
                db.close();
                Toast.makeText(context, Genel.GetString(R.string.clearfavOk), Toast.LENGTH_SHORT).show();
            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();

    }

    /**
     * Returns true at once if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts the
     * system request and returns false; the answer arrives later in onRequestPermissionsResult
     * under PERMISSION_WRITE, which calls backup on a grant.
     */
    public static boolean hasWritePermission() {

        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};

        if (!Genel.hasPermissions(context, perms)) {

            ActivityCompat.requestPermissions(activity, perms, PERMISSION_WRITE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as hasWritePermission for READ_EXTERNAL_STORAGE; a later grant arrives under
     * PERMISSION_READ and calls restore.
     */
    public static boolean hasReadPermission() {

        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE"};

        if (!Genel.hasPermissions(context, perms)) {
            ActivityCompat.requestPermissions(activity, perms, PERMISSION_READ);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the answer by request code: a grant resumes the matching action, while a denial
        // or an empty grant array, as from an interrupted request, shows a toast.
        switch (requestCode) {
            case PERMISSION_WRITE:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //Izin verildi, işin devamı
                    backup();
                } else {
                    //Izin verilmedi, uyarı ver
                    Toast.makeText(context, Genel.GetString(R.string.nopermitWrite), Toast.LENGTH_SHORT).show();
                }
                break;

            case PERMISSION_READ:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //Izin verildi, işin devamı
                    restore();
                } else {
                    //Izin verilmedi, uyarı ver
                    Toast.makeText(context, Genel.GetString(R.string.nopermitRead), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Opens the system save dialog for any MIME type and proposes the name zendb_yedek.db. Because
     * the intent is wrapped in a chooser, the user may first pick the app that handles it. The
     * result reaches the activityBackup callback.
     */
    public static void backup() {

        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TITLE, "zendb_yedek.db");

        activityBackup.launch( Intent.createChooser(intent, "Save File"));
    }
    /**
     * Opens the system document picker for any file type, launched directly without a chooser; the
     * result reaches the activityRestore callback.
     */
    public static void restore() {

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_TITLE, "zendb_yedek.db");

        activityRestore.launch(intent);
    }

    /**
     * Replaces zenentr.db in the app's database directory by streaming the chosen document into
     * it. Opening the FileOutputStream truncates the old contents before any byte is copied. Any
     * exception, including one from a missing URI, ends in a long toast that shows the exception
     * message.
     */
    public void restoreNow(Uri uri_yedek) {

        String veritabani_adi="zenentr.db";
        String veritabani_dizini = context.getDatabasePath(veritabani_adi).toString();

        try {
            ParcelFileDescriptor pfd = context.getContentResolver().
                    openFileDescriptor(uri_yedek, "r");
            FileInputStream fileInputStream =
                    new FileInputStream(pfd.getFileDescriptor());

            //yedeği veritabanı dosyasının üzerine yaz
            OutputStream out = new FileOutputStream(veritabani_dizini);

            // Copies in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fileInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            //Close the streams
            out.flush();
            out.close();
            fileInputStream.close();
            pfd.close();

            Toast.makeText(Genel.AppContext, Genel.GetString(R.string.restoreok), Toast.LENGTH_SHORT).show();

        } catch (Exception err) {
            Toast.makeText(Genel.AppContext, Genel.GetString(R.string.restorefalse) + " " + err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Mirror of restoreNow: reads zenentr.db from the database directory and writes it, 1024 bytes
     * at a time, to the document opened in "w" mode, reporting success or the exception message in
     * a toast.
     */
    public void backupNow(Uri uri_yedek) {

        String veritabani_adi="zenentr.db";
        String veritabani_dizini = context.getDatabasePath(veritabani_adi).toString();

        try {
            File inputFile = new File(veritabani_dizini);
            FileInputStream fileInputStream = new FileInputStream(inputFile);

            ParcelFileDescriptor pfd = getContentResolver().
                    openFileDescriptor(uri_yedek, "w");
            FileOutputStream out =
                    new FileOutputStream(pfd.getFileDescriptor());

            byte[] buffer = new byte[1024];
            int length;
            while ((length = fileInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }

            //Close the streams
            out.close();
            // The descriptor is closed only after the stream that wraps it.
            pfd.close();
            fileInputStream.close();

            Toast.makeText(Genel.AppContext, Genel.GetString(R.string.backupok), Toast.LENGTH_SHORT).show();
        } catch (Exception err) {
            Toast.makeText(Genel.AppContext, Genel.GetString(R.string.backupfalse)+ " " + err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
