/*
 * Keeps saved dictionary entries in a SQLite table named tarih with id, word, desc and category
 * columns, which the inner DBHelper creates and upgrades. Each public method asks the helper for a
 * database on every call, so a caller creates a Veri, runs its queries and then calls close to
 * release the helper. AddWord and ifExist both rest on getDsc, which reads the first row for a
 * word. Both getWords methods return null rather than an empty list when nothing matches, while
 * getCats always holds at least its leading label.
 */
package paket.bolum2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Veri {
    private DBHelper dbhelper;
    private String DATABASE_NAME = "zenentr.db";
    /**
     * Passed to the helper: a stored database with a lower version triggers onUpgrade, and a
     * missing one triggers onCreate.
     */
    private int DATABASE_VERSION = 3;
    Context context;
    /**
     * The table has no key or unique column, so one row per word is kept only by the check in
     * AddWord.
     */
    private String TABLE1 = "CREATE TABLE tarih (  \"id\" INTEGER , \"word\" TEXT, \"desc\" TEXT, \"category\" TEXT)";

    public Veri(Context ctx) {
        dbhelper = new DBHelper(ctx);
    }

    public boolean AddWord(int id, String word, String cumle, String category)
    {
        // A word counts as present only when its first row has a non-null desc, so a row whose
        // desc is null does not stop a second row from being inserted.
        detay dt=getDsc(word);
        if(dt!=null)
            if(dt.desc!=null)
                return false;
        SQLiteDatabase qdb = dbhelper.getWritableDatabase();
        SQLiteStatement statement = qdb.compileStatement("INSERT INTO tarih (id,word,'desc',category) VALUES(?,?,?,?)");
        statement.clearBindings();
        statement.bindLong(1, id);
        statement.bindString(2,word);
        // SQLiteStatement.bindString throws on null, so cumle and category must both be non-null
        // strings.
        statement.bindString(3,cumle);
        statement.bindString(4,category);
        statement.executeInsert();
        statement.close();
        return true;
    }

    public boolean ifExist(String word)
    {
        detay dt=getDsc(word);
        if(dt!=null)
            if(dt.desc!=null)
                return true;
        return false;
    }

    public boolean ChangeFav(String word,String category)
    {
        SQLiteDatabase qdb = dbhelper.getWritableDatabase();
        // Changes every row holding this word, and the method returns true whether or not any row
        // matched.
        SQLiteStatement statement = qdb.compileStatement("Update tarih set category = ? where  word = ?");
        statement.clearBindings();
        statement.bindString(1, category);
        statement.bindString(2, word);
        statement.executeUpdateDelete();
        statement.close();
        return true;
    }

    public detay getDsc(String word)
    {
        detay dt=null;
        // Doubling single quotes keeps the word inside the SQL literal, e.g. don't becomes
        // 'don''t'.
        word=word.replace("'","''");
        SQLiteDatabase qdb = dbhelper.getReadableDatabase();
        Cursor cur = qdb.rawQuery("select id,desc,category from tarih where word = '"+word+"'", null);
        detay dtt=new detay();
        // Only the first matching row is read; with no row the method returns null rather than an
        // empty detay.
        if (cur.moveToFirst()) {
            dtt.id=cur.getInt(0);
            dtt.desc=cur.getString(1);
            dtt.category=cur.getString(2);
            dt=dtt;
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return dt;
    }

    public ArrayList<String> getWords(String prefix,String category) {
        ArrayList<String> keyset = new ArrayList<String>();
        String s="select word from tarih where word like ? order by word ";
        // The trailing % makes this a prefix match, e.g. prefix "ab" finds "abc" and "able".
        String[] args=new String[]{prefix+"%"};
        // These two labels count as no category filter, the same as a null or empty category.
        if(category!=null && category.length()>0)
            if(!category.equals("Category :") && !category.equals("Kategori :")){
                s="select word from tarih where category = ? and  word like ? order by word ";
                args=new String[]{category,prefix+"%"};
            }
        SQLiteDatabase qdb = dbhelper.getReadableDatabase();
        Cursor cur = qdb.rawQuery(s, args);
        if (cur.moveToFirst()) {
            do {
                keyset.add(cur.getString(0));
            } while (cur.moveToNext());
        } else {
            // Callers must handle null here, not an empty list.
            keyset = null;
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return keyset;
    }

    public ArrayList<String> getWords() {
        ArrayList<String> keyset = new ArrayList<String>();
        SQLiteDatabase qdb = dbhelper.getReadableDatabase();
        Cursor cur = qdb.rawQuery("select id,category,word,[desc] from tarih Order by category,word ", null);
        if (cur.moveToFirst()) {
            do {
                // Each row becomes "id,category,word,desc", e.g. "2,food,apple,fruit"; a null
                // column appears as the text null.
                keyset.add(cur.getInt(0)+","+cur.getString(1)+","+cur.getString(2)+","+cur.getString(3));
            } while (cur.moveToNext());
        } else {
            keyset = null;
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return keyset;
    }

    public ArrayList<String> getCats() {
        ArrayList<String> keyset = new ArrayList<String>();
        // The label from Genel.GetString("category") stays first, ahead of the stored categories.
        keyset.add(Genel.GetString("category"));
        SQLiteDatabase qdb = dbhelper.getReadableDatabase();
        // category > '' leaves out empty strings, and GROUP BY gives each distinct category once,
        // in sorted order.
        Cursor cur = qdb.rawQuery("select category from tarih " +
                " where category IS NOT NULL and category > ''" +
                "  GROUP BY category " +
                " ORDER by category ", null);
        if (cur.moveToFirst()) {
            do {
                keyset.add(cur.getString(0));
            } while (cur.moveToNext());
        }
        if (cur != null && !cur.isClosed()) {
            cur.close();
        }
        return keyset;
    }

    public void delAll()
    {
        SQLiteDatabase qdb = dbhelper.getWritableDatabase();
        // Removes every row but keeps the table.
        qdb.execSQL("DELETE FROM tarih");
    }

    public void delWord(String word) {
        try {
            String s="DELETE FROM tarih Where word = ?";
            SQLiteDatabase qdb = dbhelper.getWritableDatabase();
            // Any exception is swallowed, and an unknown word simply deletes nothing.
            qdb.execSQL(s, new Object[]{word});
        }catch (Exception ex) {
        }
    }


    public void close() {
        dbhelper.close();
    }

    /**
     * Non-static, so it can read the outer DATABASE_NAME and DATABASE_VERSION and set the outer
     * context field.
     */
    public class DBHelper extends SQLiteOpenHelper {
        public DBHelper(Context ctx) {
            super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
            context = ctx;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // A fresh database gets the current schema with the category column included, so it
            // needs no upgrade step.
            db.execSQL(TABLE1);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // The category column is added only when the stored version is 2.
            if (oldVersion == 2) {
                db.execSQL("ALTER TABLE tarih ADD COLUMN category TEXT");
            }
        }

        /**
         * Copies the asset databases/zenentr.db over outFileName in 1 KB chunks; an IOException is
         * printed, not thrown.
         */
        private void copyDataBase(String outFileName) {
            try {
                InputStream myInput = context.getAssets().open("databases/" + DATABASE_NAME);
                OutputStream myOutput = new FileOutputStream(outFileName, false);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                myOutput.close();
                myInput.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
