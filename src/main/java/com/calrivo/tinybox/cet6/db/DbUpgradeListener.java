/*
 * Upgrade callback handed to FinalDb when the dictionary database opens; onUpgrade does nothing,
 * so a version change leaves the existing tables untouched.
 */
package com.calrivo.tinybox.cet6.db;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;

class DbUpgradeListener implements FinalDb.DbUpdateListener {

    final DictionaryDatabase owner;

    DbUpgradeListener(DictionaryDatabase owner){
        this.owner = owner;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
