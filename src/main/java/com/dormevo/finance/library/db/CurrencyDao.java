/*
 * Keeps currencies in their own SQLite file, "currency.db", in one table keyed by currency code.
 * The constructor opens a writable database that every method shares until close is called. On
 * creation the table is seeded from a string-array resource. An upgrade rebuilds the table from
 * that resource and writes the row that was marked default back over it.
 */
package com.dormevo.finance.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dormevo.finance.library.bean.Currency;
import com.dormevo.finance.library.locale.DbUtils;

import app.locale.ArrayResources;

import java.util.ArrayList;
import java.util.List;

public class CurrencyDao {

	/**
	 * getAll and onUpgrade read cursor columns by index 0 to 3, so this order must not change.
	 */
	public static final String[] columns = { "currencyCode",  "currencySymbol", "currencyDesc", "isDefault"};

	SQLiteDatabase database;
	private final CurrencyDbHelper helper;

	/**
	 * The two updates run inside one transaction. If no row has the given code, every row ends up
	 * with isDefault false.
	 */
	public void setDefaultCurrency(String currencyCode) {
		// clear all default option and set the selected as default
		database.beginTransaction();
		ContentValues values = new ContentValues();
		// A Boolean is stored as 1 or 0, which getAll and onUpgrade read back with getInt.
		values.put("isDefault", false);

		database.update("currency", values, null, null);
		// The same ContentValues is reused; putting the key again replaces false with true.
		values.put("isDefault", true);

		database.update("currency", values, "currencyCode=?", new String[] { currencyCode });
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public CurrencyDao(Context context) {
		helper = new CurrencyDbHelper(context);
		database = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public void insert(Currency currency) {
		ContentValues values = new ContentValues();
		values.put("currencyCode", currency.getCode());
		values.put("currencySymbol", currency.getSign());
		values.put("currencyDesc", currency.getDesc());
		values.put("isDefault", currency.isDefault());
		// Code is the primary key, so inserting an existing code fails: SQLiteDatabase.insert
		// returns -1 and does not throw.
		database.insert("currency", null, values);
	}

	public void deleteByCode(String code) {
		database.delete("currency", "currencyCode=?", new String[] { code });
	}

	public void update(Currency currency) {
		ContentValues values = new ContentValues();
		values.put("currencyCode", currency.getCode());
		values.put("currencySymbol", currency.getSign());
		values.put("currencyDesc", currency.getDesc());
		values.put("isDefault", currency.isDefault());
		// The row is found by the bean's own code, so this method can change symbol, description
		// and flag but never the code itself.
		database.update("currency", values, "currencyCode=?", new String[] { currency.getCode() });
	}

	public List<Currency> getAll() {
		List<Currency> list = new ArrayList<Currency>();
		// All four columns are read, sorted by code ascending, with no filter, so every row is
		// returned.
		Cursor cursor = database.query(
				false, "currency", columns, null, null,
				null, null, "currencyCode asc", null);
		
		if (cursor.moveToFirst()) {
		    do {
				String code = cursor.getString(0);
				String sign = cursor.getString(1);
				String desc = cursor.getString(2);
				boolean isDefault = DbUtils.toBoolean(cursor.getInt(3));
				Currency c = new Currency();
				c.setCode(code);
				c.setSign(sign);
				c.setDesc(desc);
				c.setDefault(isDefault);
				list.add(c);
		    } while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	private class CurrencyDbHelper extends SQLiteOpenHelper {

		private final Context context;

		public CurrencyDbHelper(Context context) {
			// Version 5: opening a file that holds a lower version runs onUpgrade.
			super(context, "currency.db", null, 5);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase database) {
			database.execSQL("CREATE TABLE currency(currencyCode TEXT PRIMARY KEY, currencySymbol TEXT, currencyDesc TEXT, isDefault numeric)");
			Resources resource = context.getResources();
            // Each entry is split on commas into code, symbol, description and default flag; the
            // flag is placed in the SQL unquoted as a number.
            String[] currency = resource.getStringArray(ArrayResources.currencyData);
            for (String item : currency) {
            	String[] col = item.split(",");
            	 database.execSQL("INSERT INTO currency(currencyCode" +
 						", currencySymbol" +
 						", currencyDesc" +
						", isDefault) values " +
 						"('" + col[0] + "','" + col[1] + "','" + col[2] + "'," + col[3] + ")");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// The upgrade saves the default row, rebuilds the table from resources, then restores
			// that row, all in one transaction.
			db.beginTransaction();

			ContentValues defaultValues = new ContentValues();
			// get default currency
			Cursor cursor = db.query(
					false, "currency", columns, "isDefault= 1",
					null, null, null, null, null);
			
			// Only the first row with isDefault = 1 is saved.
			if (cursor.moveToFirst()) {
				defaultValues.put("currencyCode", cursor.getString(0));
				defaultValues.put("currencySymbol", cursor.getString(1));
				defaultValues.put("currencyDesc", cursor.getString(2));
				defaultValues.put("isDefault", cursor.getInt(3));
			}
			cursor.close();
			
			// Dropping and re-seeding throws away any currencies that were added or edited, apart
			// from the saved default row.
			db.execSQL("DROP TABLE IF EXISTS currency");
			onCreate(db);
			
			// clear all default option and set the selected as default
			ContentValues resetValues = new ContentValues();
			resetValues.put("isDefault", false);
			db.update("currency", resetValues, null, null);					
			// replace deletes any seeded row with the same code and inserts the saved one, so the
			// user's symbol, description and default flag win over the resource data.
			db.replace("currency", null, defaultValues);
			
			db.setTransactionSuccessful();
			db.endTransaction();
		}

	}
}
