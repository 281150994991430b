/*
 * Keeps a local SQLite store of machines and their push notifications in one database file at
 * schema version 1. Machine rows come in through saveMachines and are read back one at a time by
 * getMachine. Push rows come in through saveMissingPushes, are flagged by markRead and
 * markDeleted, and are filtered on those flags by getUnreadCounts, getMissingPushes and
 * getUnreadPushes. Each flag is a text column where "X" means set and an empty string means not
 * set. The two flags are independent: the unread count and unread list ignore the delete flag, and
 * the per-machine list ignores the read flag.
 */
package com.evvario.haascncapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.model.MissingPushData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "HaasDB.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // machineId numbers each insert, and mSerialNo has no uniqueness constraint, so saving the
        // same list twice stores each machine twice.
        db.execSQL("create table MachineLIstTable (machineId integer primary key AUTOINCREMENT, " +
                "mSerialNo text, " +
                "model text," +
                "description text," +
                "modelName text, " +
                "haasconnectFlag integer)");

        db.execSQL("create table TransactionTable (" +
                "notificationId text primary key, "
                + "mSerialNo text, "
                + "dateTime text, "
                + "pushMessage text, "
                + "isRead text, "
                + "isDelete text, " +
                "FOREIGN KEY (mSerialNo) REFERENCES MachineLIstTable(mSerialNo)" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops all three tables, including one this version never creates, and rebuilds them, so
        // any upgrade discards every stored machine and push.
        db.execSQL("DROP TABLE IF EXISTS registration");
        db.execSQL("DROP TABLE IF EXISTS TransactionTable");
        db.execSQL("DROP TABLE IF EXISTS MachineLIstTable");
        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts one row per list entry. The ContentValues object is reused on each pass, which works
     * because every key is set again each time. The serial goes through Utils.stripLeadingZeros
     * before it is stored. getUnreadCounts strips leading zeros from its own input, while
     * getMachine and getMissingPushes match the serial exactly as given.
     */
    public void saveMachines(List<EtMachineData> machineDataList) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < machineDataList.size(); i++) {
            EtMachineData data = machineDataList.get(i);
            contentValues.put("mSerialNo", Utils.stripLeadingZeros(data.getSerial_no()));
            contentValues.put("model", data.getModel());
            contentValues.put("description", data.getDescription());
            contentValues.put("modelName", data.getModel_name());
            contentValues.put("haasconnectFlag", data.getHaas_connect_type());
            database.insert("MachineLIstTable", null, contentValues);
        }
    }

    /**
     * Deletes every machine row and leaves push rows untouched, then VACUUM rebuilds the file to
     * reclaim the freed pages.
     */
    public void clearMachines() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM MachineLIstTable");

        database.execSQL("VACUUM");
        // Later calls on this helper still work after this close, because getWritableDatabase and
        // getReadableDatabase reopen a closed connection.
        database.close();
    }

    public void saveMissingPushes(List<MissingPushData> missingPushData) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < missingPushData.size(); i++) {
            MissingPushData data = missingPushData.get(i);
            contentValues.put("notificationId", data.getAppId());
            contentValues.put("mSerialNo", data.getSerialNumber());
            contentValues.put("dateTime", data.getDateTime());
            contentValues.put("pushMessage", data.getPushMessage());
            // New pushes start with both flags as empty strings, not NULL. The filters use !='X',
            // which does not match NULL, so the empty string is what lets a fresh row count as
            // unread and not deleted.
            contentValues.put("isRead", "");
            contentValues.put("isDelete", "");
            // insert signals a duplicate notificationId by returning -1 rather than throwing, so a
            // push already stored keeps its existing flags.
            database.insert("TransactionTable", null, contentValues);
        }
    }

    /**
     * Returns a map from each serial, with leading zeros stripped, to the number of its pushes not
     * marked read. A serial with no such pushes gets no entry, so callers must read a missing key
     * as zero. A serial listed twice just rewrites the same key.
     */
    public HashMap<String, Integer> getUnreadCounts(List<String> serialNumbers) {
        HashMap<String, Integer> pushCountHashMap = new HashMap<>();
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        try {
            for (int i = 0; i < serialNumbers.size(); i++) {
                // Removes leading zeros but keeps one when the serial is all zeros: "000123"
                // becomes "123" and "000" becomes "0".
                String convertedSerial = serialNumbers.get(i).replaceFirst("^0+(?!$)", "");
                Cursor cursor = sqLiteDatabase.rawQuery("select notificationId from TransactionTable where " +
                        "mSerialNo=?" +
                        " AND isRead!='X'", new String[]{convertedSerial});
                // Every pass of the loop writes the same value, the cursor's row count, so the
                // stored result is just that count.
                if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
                    do {
                        pushCountHashMap.put(convertedSerial, cursor.getCount());
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return pushCountHashMap;
    }

    /**
     * Lists one machine's pushes not marked deleted, including ones already read, sorted by the
     * dateTime text in descending order. Each result carries the argument as its serial.
     */
    public List<MissingPushData> getMissingPushes(String serialNumber) {
        List<MissingPushData> missingPushDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select notificationId,dateTime,pushMessage from TransactionTable where " +
                "mSerialNo=?" +
                " AND isDelete!='X'" + "ORDER BY dateTime DESC", new String[]{String.valueOf(serialNumber)});
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                String appId = cursor.getString(cursor.getColumnIndex("notificationId"));
                String date = cursor.getString(cursor.getColumnIndex("dateTime"));
                String push = cursor.getString(cursor.getColumnIndex("pushMessage"));
                missingPushDataList.add(new MissingPushData(appId, serialNumber, push, date));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return missingPushDataList;
    }

    /**
     * Lists pushes from all machines that are not marked read, sorted by the dateTime text in
     * descending order, whether or not they are marked deleted.
     */
    public List<MissingPushData> getUnreadPushes() {
        List<MissingPushData> missingPushDataList = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from TransactionTable where " +
                "isRead!='X'" + "ORDER BY dateTime DESC", null);
        if (cursor.getCount() != 0 && cursor != null && cursor.moveToFirst()) {
            do {
                String appId = cursor.getString(cursor.getColumnIndex("notificationId"));
                String serialNumber = cursor.getString(cursor.getColumnIndex("mSerialNo"));
                String push = cursor.getString(cursor.getColumnIndex("pushMessage"));
                String date = cursor.getString(cursor.getColumnIndex("dateTime"));
                missingPushDataList.add(new MissingPushData(appId, serialNumber, push, date));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return missingPushDataList;
    }

    /**
     * Returns null when no row has this serial. If several rows share it, the last row the cursor
     * visits is returned.
     */
    public EtMachineData getMachine(String serialNumber) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from MachineLIstTable where mSerialNo=?", new String[]{String.valueOf(serialNumber)});
        EtMachineData machineData = null;
        if (cursor != null && cursor.getCount() != 0 && cursor.moveToFirst()) {
            do {
                String serial = cursor.getString(cursor.getColumnIndex("mSerialNo"));
                String model = cursor.getString(cursor.getColumnIndex("model"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String modelName = cursor.getString(cursor.getColumnIndex("modelName"));
                int isHaasConnect = cursor.getInt(cursor.getColumnIndex("haasconnectFlag"));
                machineData = new EtMachineData(serial, model, modelName, description, isHaasConnect);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return machineData;
    }

    /**
     * Sets isRead to "X" on the push with this id, which removes it from getUnreadCounts and
     * getUnreadPushes. Returns true whatever update reports, even when no row has that id.
     */
    public boolean markRead(String id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isRead", "X");
        sqLiteDatabase.update("TransactionTable", contentValues, "notificationId = ?",new String[] { String.valueOf(id) });
        return true;
    }

    /**
     * Sets isDelete to "X", which hides the push from getMissingPushes only; it still shows in
     * unread results until it is marked read. Returns true even if no row matched.
     */
    public boolean markDeleted(String id){
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("isDelete", "X");
        sqLiteDatabase.update("TransactionTable", contentValues, "notificationId = ?",new String[] { String.valueOf(id) });
        return true;
    }
}
