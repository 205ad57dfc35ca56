/*
 * Stores and reads body measurement records in the measrument table of the trainer database.
 * insert flattens a Measurment into one row, turning each measurement text field into a double
 * through notnullable, so blank or missing fields are written as 0. hydrateNewObject goes the
 * other way and reads every column back as text. getMeasurment runs a userID query and passes each
 * cursor row to hydrateNewObject. Each public call opens the database before touching db and
 * closes it afterwards, so no connection is held between calls.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.Measurment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodyMeasrumentTable extends TableHelper implements Serializable{


    /**
     * No primary key or unique constraint is declared, so repeated inserts for one userID add rows
     * rather than replace them, and getMeasurment returns all of them. Measurement columns have
     * INT affinity while bmi is DOUBLE.
     */
    static final String CREATE_TABLE = "create table measrument(userID TEXT, dates TEXT, neck INT, shoulder INT, chest INT, upperabdomen INT, lowerabdomen INT, waist INT, bicepsLeft INT, bicepsRight INT, forearmLeft INT, forearmRight INT, wristLeft INT, wristRight INT, hips INT, thighLeft INT, thighRight INT, calfLeft INT, calfRight INT, ankleLeft INT, ankleRight INT, height INT, weight INT, bmi DOUBLE);";
    static final String DROP_TABLE = "drop table if exists measrument";

    /**
     * Binds to the trainer database file and fills the inherited TABLE, COLUMNS and PKEY fields.
     * TABLE is what the queries here and getTableName use, and the COLUMNS order matches
     * CREATE_TABLE.
     */
    public BodyMeasrumentTable(Context ctx) {
        super(ctx, FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        TABLE = "measrument";
        COLUMNS = new String[]{"userID", "dates", "neck", "shoulder", "chest", "upperabdomen", "lowerabdomen", "waist",
                "bicepsLeft", "bicepsRight", "forearmLeft", "forearmRight", "wristLeft", "wristRight", "hips",
                "thighLeft", "thighRight", "calfLeft", "calfRight", "ankleLeft", "ankleRight", "height", "weight", "bmi"};
        PKEY = "userID";

    }

    /**
     * Casts to Measurment, so passing any other BaseModel throws ClassCastException. Returns 0
     * whatever db.insert reports.
     */
    @Override
    public long insert(BaseModel basemodel) {
        Measurment measurment=(Measurment) basemodel;

        ContentValues values=new ContentValues();

        // userID and dates go in as given, so a null here is stored as SQL NULL, while the
        // measurement fields below are forced to numbers by notnullable.
        values.put("userID",measurment.getUserid());
        values.put("dates",measurment.getDate());
        values.put("neck",notnullable(measurment.getNeck()));
        values.put("shoulder",notnullable(measurment.getShoulder()));
        values.put("chest",notnullable(measurment.getChest()));
        values.put("upperabdomen",notnullable(measurment.getUpperabdomen()));
        values.put("lowerabdomen",notnullable(measurment.getLowerabdomen()));
        values.put("waist",notnullable(measurment.getWaist()));
        values.put("bicepsLeft",notnullable(measurment.getBiceps_left()));
        values.put("bicepsRight",notnullable(measurment.getBiceps_right()));
        values.put("forearmLeft",notnullable(measurment.getForearm_left()));
        values.put("forearmRight",notnullable(measurment.getForearm_right()));
        values.put("wristLeft",notnullable(measurment.getWrist_left()));
        values.put("wristRight",notnullable(measurment.getWrist_right()));
        values.put("hips",notnullable(measurment.getHips()));
        values.put("thighLeft",notnullable(measurment.getThigh_left()));
        values.put("thighRight",notnullable(measurment.getThigh_right()));
        values.put("calfLeft",notnullable(measurment.getCalf_left()));
        values.put("calfRight",notnullable(measurment.getCalf_right()));
        values.put("ankleLeft",notnullable(measurment.getAnkle_left()));
        values.put("ankleRight",notnullable(measurment.getAnkle_right()));
        values.put("height",notnullable(measurment.getHeight()));
        values.put("weight",notnullable(measurment.getWeight()));
        // bmi skips notnullable and is written with whatever type getBmi returns.
        values.put("bmi",measurment.getBmi());
        // The database is opened just for this write and closed straight after it.
        open();
        db.insert(TABLE,null,values);
        close();
        return 0;
    }

    /**
     * Builds a Measurment from the cursor's current row without moving the cursor, so the caller
     * owns positioning and closing. userID and dates are read without the column check. Each
     * measurement column is copied only when the cursor contains it, so a cursor with fewer
     * columns still hydrates.
     */
    @Override
    BaseModel hydrateNewObject(Cursor c) {
        Measurment measurment = new Measurment();
        measurment.setUserid(c.getString(c.getColumnIndex("userID")));
        measurment.setDate(c.getString(c.getColumnIndex("dates")));

        // Values come back as text even from INT columns. A stored 42.0 is kept as the integer 42
        // by SQLite's integer affinity and reads as "42". A stored 42.5 stays real and reads as
        // "42.5", which notnullable parses again on the next insert.
        if(-1 != c.getColumnIndex("neck")){
            measurment.setNeck(c.getString(c.getColumnIndex("neck")));
        }
        if(-1 !=  c.getColumnIndex("shoulder")){
            measurment.setShoulder(c.getString(c.getColumnIndex("shoulder")));
        }
        if (-1 != c.getColumnIndex("chest")) {
            measurment.setChest(c.getString(c.getColumnIndex("chest")));
        }
        if (-1 != c.getColumnIndex("upperabdomen")) {
            measurment.setUpperabdomen((c.getString(c.getColumnIndex("upperabdomen"))));
        }
        if (-1 != c.getColumnIndex("lowerabdomen")) {
            measurment.setLowerabdomen(c.getString(c.getColumnIndex("lowerabdomen")));
        }
        if (-1 != c.getColumnIndex("waist")) {
            measurment.setWaist(c.getString(c.getColumnIndex("waist")));
        }
        if (-1 != c.getColumnIndex("bicepsLeft")) {
            measurment.setBiceps_left(c.getString(c.getColumnIndex("bicepsLeft")));
        }
        if (-1 != c.getColumnIndex("bicepsRight")) {
            measurment.setBiceps_right(c.getString(c.getColumnIndex("bicepsRight")));
        }
        if (-1 != c.getColumnIndex("forearmLeft")) {
            measurment.setForearm_left(c.getString(c.getColumnIndex("forearmLeft")));
        }
        if (-1 != c.getColumnIndex("forearmRight")) {
            measurment.setForearm_right(c.getString(c.getColumnIndex("forearmRight")));
        }
        if (-1 != c.getColumnIndex("wristLeft")) {
            measurment.setWrist_left(c.getString(c.getColumnIndex("wristLeft")));
        }
        if (-1 != c.getColumnIndex("wristRight")) {
            measurment.setWrist_right(c.getString(c.getColumnIndex("wristRight")));
        }

        if (-1 != c.getColumnIndex("hips")) {
            measurment.setHips(c.getString(c.getColumnIndex("hips")));
        }
        if (-1 != c.getColumnIndex("thighLeft")) {
            measurment.setThigh_left(c.getString(c.getColumnIndex("thighLeft")));
        }
        if (-1 != c.getColumnIndex("thighRight")) {
            measurment.setThigh_right(c.getString(c.getColumnIndex("thighRight")));
        }
        if (-1 != c.getColumnIndex("calfLeft")) {
            measurment.setCalf_left(c.getString(c.getColumnIndex("calfLeft")));
        }
        if (-1 != c.getColumnIndex("calfRight")) {
            measurment.setCalf_right(c.getString(c.getColumnIndex("calfRight")));
        }
        if (-1 != c.getColumnIndex("ankleLeft")) {
            measurment.setAnkle_left(c.getString(c.getColumnIndex("ankleLeft")));
        }
        if (-1 != c.getColumnIndex("ankleRight")) {
            measurment.setAnkle_right(c.getString(c.getColumnIndex("ankleRight")));
        }
        if (-1 != c.getColumnIndex("height")) {
            measurment.setHeight(c.getString(c.getColumnIndex("height")));
        }
        if (-1 != c.getColumnIndex("weight")) {
            measurment.setWeight(c.getString(c.getColumnIndex("weight")));
        }
        if (-1 != c.getColumnIndex("bmi")) {
            measurment.setBmi(c.getString(c.getColumnIndex("bmi")));
        }
        return measurment;
    }
    /**
     * Turns optional numeric text into a double. null or "" gives 0, and "42.5" gives 42.5. Text
     * that Double.parseDouble rejects, such as "abc" or a lone space, throws NumberFormatException
     * and ends insert before the database is opened.
     */
    private double notnullable(String val){
        double f=0;
        if(val!=null && !val.equals("")){
            f=Double.parseDouble(val);
        }
        return f;
    }
    /**
     * Returns every row for the given user in no specified order, since the query has no ORDER BY.
     * An unknown user gives an empty list, not null. String.valueOf turns a null userID into the
     * text "null", which is then matched literally.
     */
    public List<Measurment> getMeasurment(String userID){
        List<Measurment> measurmentList= new ArrayList<>();
        String query="select * from "+TABLE+" where userID=?;";

        open();
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(userID)});
        // moveToFirst is false on an empty result, so the do-while body only runs when at least
        // one row exists.
        if(cursor.moveToFirst()){
            do{
                measurmentList.add((Measurment)hydrateNewObject(cursor));
            }while (cursor.moveToNext());
        }
        // The cursor is closed before the database so it does not outlive its connection.
        cursor.close();
        close();
        return measurmentList;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }


    /**
     * Returns the COLUMNS array itself, so changes a caller makes to it are seen by this instance.
     */
    public String[] getColumns() {
        return COLUMNS;
    }

}
