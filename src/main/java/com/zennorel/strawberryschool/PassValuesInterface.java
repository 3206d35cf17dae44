package com.zennorel.strawberryschool;

/**
 * Callback taking a list position, a subject name and an on/off flag.
 */
public interface PassValuesInterface {
    public void GetData(int position, String SubjectName , boolean IsOn);
}
