/*
 * Keeps saved charts in one SQLite table, Chart_list, in a database named Chart at version 1.
 * Insert writes a row whose list columns are caller-supplied byte blobs and toasts the new row id;
 * retrive and retrivebyid return open Cursors; delete removes a row by ID.
 */
package chart.analytics.data;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class Database extends SQLiteOpenHelper {
	Activity activity;

	/**
	 * The Activity is kept only to show the insert toast.
	 */
	public Database(Activity context) {
		super(context, "Chart", null, 1);
		this.activity=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ID INTEGER PRIMARY KEY lets SQLite assign the id when Insert leaves it out.
		db.execSQL("CREATE TABLE Chart_list(ID INTEGER PRIMARY KEY,Title TEXT,Chart_type TEXT,Data_list BLOB,Title_list BLOB,Colour_List BLOB,subject_List BLOB,Time Text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
		//drop table
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Chart_list");
		//create again
		onCreate(sqLiteDatabase);
	}
	public void Insert(String title,String chartType,byte[] DataListb,byte[] TitleListb,byte[] ColorListb,byte[] subjectListb,String time)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues v=new ContentValues();

		v.put("Title", title);
		v.put("Chart_type", chartType);
		v.put("Data_list", DataListb);
		v.put("Title_list", TitleListb);
		v.put("Colour_List", ColorListb);
		v.put("subject_List", subjectListb);
		v.put("Time", time);
		// insert returns the new row id, or -1 on failure, so the toast reads for example "r=4" or
		// "r=-1".
		long rowId=db.insert("Chart_list", null, v);
		
		Toast.makeText(activity, "r="+rowId,Toast.LENGTH_SHORT).show();
		db.close();

	}

	/**
	 * The database stays open because the returned Cursor reads from it; the caller closes the
	 * Cursor.
	 */
	public Cursor retrive()
	{
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor cs=db.rawQuery("select * from Chart_list",null);
		
		return cs;
	}

	public void delete(int id)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		// An id that matches no row deletes nothing.
		db.delete("Chart_list","ID = ?",new String[]{String.valueOf(id)});
		db.close();
	}
	public Cursor retrivebyid(int id)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		// ID is the primary key, so the Cursor holds zero or one row; the quoted value still
		// matches because the column's integer affinity converts it.
		Cursor cs=db.rawQuery("select * from Chart_list where ID='"+id+"' ",null);
		return cs;
	}
}
