/*
 * Stores the app's field data and downloaded reference data in one local SQLite database. onCreate
 * builds twenty tables and onUpgrade adds the ones older installs lack; the other methods insert,
 * upsert, query, delete or export rows. Every table has a web_id column and all but fia_orgdetial
 * have a status column. Rows written with status "0" are the ones count_unsynced_rows counts and
 * the compose_ methods turn into JSON arrays with Gson, and callers can change rows afterwards
 * through the update_ helpers. Readers build Model_For_All or Model_Existing_User objects, many by
 * column position, so the column order in onCreate is part of their contract. The constructor must
 * run first, because it stores the static context that the language lookup and DeleteDataBase
 * read.
 */
package com.example.g.forest_ai_tool_Beta2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Single helper for the whole schema. SQLiteOpenHelper opens or creates the file named
 * DATABASE_NAME and chooses between onCreate and onUpgrade by comparing the version stored in the
 * file with DATABASE_VERSION. Methods fetch a connection with getWritableDatabase or
 * getReadableDatabase on every call. Several of them close it when done, and the next call then
 * reopens it.
 */
public class DatabaseHandler_New extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 7;
    // Database Name
    private static final String DATABASE_NAME = "Forest_Ai_Tool_Alpha";
    

    /**
     * Every constructor call overwrites this field. get_Heading_MultiLang_other_lang and
     * DeleteDataBase read it later, so the context of the most recently constructed helper is the
     * one they use, and neither works before any helper exists.
     */
    private static Context context;


    // Table names
    private static final String TABLE_CONTACTS = "Login";
    private static final String TABLE_CONTACTS1="Singup";
    private static final String TABLE_CONTACTS2="Insert_User_Value";
    private static final String TABLE_CONTACTS3="app_meta_deta";
    private static final String TABLE_CONTACTS4="Gps_Coordinate";
    private static final String TABLE_CONTACTS5="site_details";
    private static final String TABLE_CONTACTS6="survey_details";
    private static final String TABLE_CONTACTS7="track_details";
    private static final String TABLE_CONTACTS8="site_lat_log";
    private static final String TABLE_CONTACTS9="TagDetail";
    private static final String TABLE_CONTACTS10="user_meta_data";
    private static final String TABLE_CONTACTS11="focal_spieces_meta";
    private static final String TABLE_CONTACTS12="fia_species_super_category";
    private static final String TABLE_CONTACTS13="focal_spieces_meta_and";
    private static final String TABLE_CONTACTS14="fia_connection_type";
    private static final String TABLE_CONTACTS15="fia_headings";
    private static final String TABLE_CONTACTS16="fia_language_master";
    private static final String TABLE_CONTACTS17="fia_master_language_data";
    private static final String TABLE_CONTACTS18="errorlog";
    private static final String TABLE_CONTACTS19="fia_orgdetial";

    // Column names
    // Login table
    private static final String Login_ID = "ID";
    private static final String Login_User_name = "User_name";
    private static final String Login_Organisation = "Organisation";
    private static final String Login_Location = "Location";
    private static final String Login_Email_et = "Email";
    private static final String Login_Phone = "Phone";
    private static final String Login_Password = "Password";
    private static final String Login_User_unique = "User_unique";
    /**
     * A column name shared by every table. Its position differs from table to table; in
     * Insert_User_Value, for example, it sits before servey_id and date. That matters to readers
     * that use column indexes rather than names.
     */
    private static final String web_id="web_id";
    private static final String Login_status = "status";
    // Singup table
    private static final String Singup_id = "Id";
    private static final String Singup_user_name = "user_name";
    private static final String Singup_password = "pasword";
    private static final String Singup_status = "status";
    private static final String Singup_Refrenec_no="Refrenec_no";
    // Insert_User_Value table
    private static final String Insert_User_Value_Id="Id";
    private static final String Insert_User_Value_user_id="user_id";
    private static final String Insert_User_Value_track_id="track_id";
    private static final String Insert_User_Value_cat_id="cat_id";
    private static final String Insert_User_Value_sub_cat_id="sub_cat_id";
    private static final String Insert_User_Value_checkbox_name="checkbox_name";
    private static final String Insert_User_Value_checkbox_value="checkbox_value";
    private static final String Insert_User_Value_status = "status";
    private static final String Insert_User_Value_servey_id="servey_id";
    private static final String Insert_User_Value_date="date";
    // app_meta_deta table
    private static final String app_meta_deta_id="id";
    private static final String app_meta_deta_housing_id="housing_id";
    private static final String app_meta_deta_page_id="page_id";
    private static final String app_meta_deta_content="content";
    private static final String app_meta_deta_s_id="sid";
    private static final String app_meta_deta_status = "status";
    // Gps_Coordinate table
    private static final String Gps_Coordinate_id="id";
    private static final String Gps_Coordinate_track_id="track_id";
    private static final String Gps_Coordinate_track_cat_id="track_cat_id";
    private static final String Gps_Coordinate_lat_log="lat_log";
    private static final String Gps_Coordinate_date_time="date_time";
    private static final String Gps_Coordinate_status = "status";
    private static final String Gps_Coordinate_user_id="user_id";
    private static final String Gps_Coordinate_servey_id="servey_id";
    // site_details table

    private static final String site_details_id="id";
    private static final String site_details_user_id="user_id";
    private static final String site_details_site_name="site_name";
    private static final String site_details_site_size="site_size";
    private static final String site_details_no_survey="no_survey";
    private static final String site_details_no_track="no_track";
    private static final String site_details_status = "status";
    // survey_details table
    private static final String survey_id="id";
    private static final String survey_site_id="site_id";
    private static final String survey_survey_name="survey_name";
    private static final String survey_status = "status";
    // track_details table
    private static final String track_id="id";
    private static final String track_survey_id="survey_id";
    private static final String track_name="track_name";
    private static final String track_status = "status";
    // site_lat_log table
    private static final String site_lat_log_id="id";
    private static final String site_lat_log_site_id="site_id";
    private static final String site_lat_log_site_location="site_location";
    private static final String site_lat_log_status = "status";
    //TagDetail table
    private static final String TagDetail_id = "id";
    private static final String TagDetail_markerloc = "markerloc";
    private static final String TagDetail_marker_name="marker_name";
    private static final String TagDetail_marker_type="marker_type";
    private static final String TagDetail_marker_dis="marker_dis";
    private static final String TagDetail_marker_userid="marker_userid";
    private static final String TagDetail_marker_img_path="marker_img_path";
    private static final String TagDetail_marker_plotid="marker_plotid";
    private static final String TagDetail_marker_date="marker_date";
    private static final String TagDetail_marker_status="status";
    // user_meta_data table
    private static final String user_meta_data_Id="id";
    private static final String user_meta_user_id="user_id";
    private static final String user_meta_data_track_id="track_id";
    private static final String user_meta_data_cat_id="cat_id";
    private static final String user_meta_data_sub_cat_id="sub_cat_id";
    private static final String user_meta_data_checkbox_name="checkbox_name";
    private static final String user_meta_data_checkbox_value="checkbox_value";
    private static final String user_meta_data_status = "status";
    private static final String user_meta_data_servey_id="servey_id";
    private static final String user_meta_data_date="date";
    // focal_spieces_meta table
    private static final String focal_spieces_Id="id";
    private static final String focal_spieces_user_id="user_id";
    private static final String focal_spieces_cat_id="cat_id";
    private static final String focal_spieces_type_id="type_id";
    private static final String focal_spieces_input_value="input_value";
    private static final String focal_spieces_track_id="track_id";
    private static final String focal_spieces_servey_id="servey_id";
    private static final String focal_spieces_date="date";
    private static final String focal_spieces_et1="et1";
    private static final String focal_spieces_status = "status";
    // fia_species_super_category table
    private static final String fia_species_super_category_Id="id";
    private static final String fia_species_super_category_category="category";
    private static final String fia_species_super_category_icon="icon";
    private static final String fia_species_super_category_status="status";

    private static final String focal_spieces_meta_and_id="id";
    private static final String focal_spieces_meta_and_speciesname="species_name";
    private static final String focal_spieces_meta_and_icon="icon";
    private static final String focal_spieces_meta_and_supcateid="sup_cate_id";
    private static final String focal_spieces_meta_and_status="status";

    private static final String fia_connection_type_id="id";
    private static final String fia_connection_type_name="connection_type_name";
    private static final String fia_connection_type_number="number";
    private static final String fia_connection_type_status="status";

    private static final String fia_headings_id="id";
    private static final String fia_headings_string_name="string_name";
    private static final String fia_headings_icons="icons";
    private static final String fia_headings_status="status";
    /**
     * Declared after the other fia_headings columns but created directly after the id, so it is
     * index 1 of fia_headings, which is the text get_Heading_other_lang reads as the heading.
     */
    private static final String fia_heading="heading";

    private static final String fia_language_master_id="id";

    private static final String fia_Language_Name="Language_Name";
    private static final String fia_Country_Id="Country_Id";
    private static final String fia_Language_SortTrem="Language_SortTrem";
    private static final String fia_status="status";

    private static final String fia_master_language_data_id="id";
    private static final String fia_master_language_data_connection_id="connection_id";
    private static final String fia_master_language_data_connection_type_id="connection_type_id";
    private static final String fia_master_language_data_language_id="language_id";
    private static final String fia_master_language_data_content_type="content_type";
    private static final String fia_master_language_data_content="content";
    private static final String fia_master_language_data_status="status";

    private static final String errormessage="message";
    private static final String errordate="error_date";
    private static final String error_status="status";
    private static final String error_id="id";


    private static final String fia_orgdetial_id="id";
    private static final String fia_orgdetial_name="name";
    private static final String fia_orgdetial_authentication_code="authentication_code";
    private static final String fia_orgdetial_admin_id="admin_id";



    /**
     * Calling getWritableDatabase here opens the file at once, so onCreate or onUpgrade runs
     * during construction rather than on the first query. An exception from that step is
     * swallowed, and the next method that asks for a connection tries to open the file again.
     */
    public DatabaseHandler_New(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        try
        {
            // Assigned before the open attempt, so the static context is set even when opening
            // throws.
            DatabaseHandler_New.context = context;
            getWritableDatabase();
        }
        catch (Exception e)
        {

        }

    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Runs only when no database file exists yet; an existing install goes through onUpgrade
        // instead, so a table added here also needs a matching block there. Login positions relied
        // on by get_Login_offline and get_Login_offline2: ID 0, User_name 1, Organisation 2,
        // Location 3, Email 4, Phone 5, Password 6, User_unique 7, status 8, web_id 9.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + Login_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Login_User_name + " TEXT,"
                + Login_Organisation + " TEXT,"
                + Login_Location + " TEXT,"
                + Login_Email_et + " TEXT,"
                + Login_Phone + " TEXT,"
                + Login_Password + " TEXT,"
                + Login_User_unique + " TEXT,"
                +Login_status+" TEXT,"
                +web_id+" TEXT"+")";

        db.execSQL(CREATE_CONTACTS_TABLE);

        String CREATE_CONTACTS_TABLE1 = "CREATE TABLE " + TABLE_CONTACTS1 + "("
                + Singup_id + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Singup_user_name + " TEXT,"
                + Singup_password + " TEXT,"
                +Singup_status+" TEXT,"
                +Singup_Refrenec_no+" TEXT,"
                +web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE1);

        // Insert_User_Value positions, used by get_track_survey (track_id at 2, servey_id at 9):
        // Id 0, user_id 1, track_id 2, cat_id 3, sub_cat_id 4, checkbox_name 5, checkbox_value 6,
        // status 7, web_id 8, servey_id 9, date 10.
        String CREATE_CONTACTS_TABLE2 = "CREATE TABLE " + TABLE_CONTACTS2 + "("
                + Insert_User_Value_Id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Insert_User_Value_user_id+" TEXT,"
                + Insert_User_Value_track_id+" TEXT,"
                + Insert_User_Value_cat_id+" TEXT,"
                + Insert_User_Value_sub_cat_id+" TEXT,"
                + Insert_User_Value_checkbox_name+" TEXT,"
                + Insert_User_Value_checkbox_value+" TEXT,"
                + Insert_User_Value_status+ " TEXT,"
                + web_id+" TEXT,"
                + Insert_User_Value_servey_id+" TEXT,"
                + Insert_User_Value_date+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE2);

        String CREATE_CONTACTS_TABLE3 = "CREATE TABLE " + TABLE_CONTACTS3 + "("

                + app_meta_deta_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + app_meta_deta_housing_id+" TEXT,"
                + app_meta_deta_page_id+" TEXT,"
                + app_meta_deta_content+" TEXT,"
                + app_meta_deta_status+" TEXT,"
                + web_id+" TEXT,"
                + app_meta_deta_s_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE3);

        // servey_id comes last here, after web_id. The ALTER in onUpgrade also appends it at the
        // end, so fresh and upgraded Gps_Coordinate tables have the same column order.
        String CREATE_CONTACTS_TABLE4 = "CREATE TABLE " + TABLE_CONTACTS4 + "("
                + Gps_Coordinate_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Gps_Coordinate_track_id+" TEXT,"
                + Gps_Coordinate_track_cat_id+" TEXT,"
                + Gps_Coordinate_lat_log+" TEXT,"
                + Gps_Coordinate_date_time+" TEXT,"
                + Gps_Coordinate_status+" TEXT,"
                + Gps_Coordinate_user_id+" TEXT,"
                + web_id+" TEXT,"
                + Gps_Coordinate_servey_id+" TEXT"+")";

        db.execSQL(CREATE_CONTACTS_TABLE4);

        // site_details positions: id 0, user_id 1, site_name 2, site_size 3, no_survey 4, no_track
        // 5, status 6, web_id 7. get_site_details and get_site_details_site_web_id pass explicit
        // projections in this same order.
        String CREATE_CONTACTS_TABLE5 = "CREATE TABLE " + TABLE_CONTACTS5 + "("

                + site_details_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + site_details_user_id+" TEXT,"
                + site_details_site_name+" TEXT,"
                + site_details_site_size+" TEXT,"
                + site_details_no_survey+" TEXT,"
                + site_details_no_track+" TEXT,"
                + site_details_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE5);

        // survey_details positions: id 0, site_id 1, survey_name 2, status 3, web_id 4.
        // get_site_id joins track_details.survey_id against survey_name, not against id.
        String CREATE_CONTACTS_TABLE6 = "CREATE TABLE " + TABLE_CONTACTS6 + "("

                + survey_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + survey_site_id+" TEXT,"
                + survey_survey_name+" TEXT,"
                + survey_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE6);

        // track_details positions: id 0, survey_id 1, track_name 2, status 3, web_id 4.
        // Get_site_Id reads index 1, and the list readers read 0, 2 and 4.
        String CREATE_CONTACTS_TABLE7 = "CREATE TABLE " + TABLE_CONTACTS7 + "("

                + track_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + track_survey_id+" TEXT,"
                + track_name+" TEXT,"
                + track_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE7);

        // site_lat_log positions 0 to 3 (id, site_id, site_location, status) are read in that
        // order by Get_site_lat_log.
        String CREATE_CONTACTS_TABLE8 = "CREATE TABLE " + TABLE_CONTACTS8 + "("

                + site_lat_log_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + site_lat_log_site_id+" TEXT,"
                + site_lat_log_site_location+" TEXT,"
                + site_lat_log_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE8);

        // TagDetail positions: id 0, markerloc 1, marker_name 2, marker_type 3, and then the
        // remaining marker columns. get_selete_focal_data reads indexes 0 to 3, and
        // ShowAllTagInMape reads index 0 from TagDetail.*.
        String CREATE_CONTACTS_TABLE9 = "CREATE TABLE " + TABLE_CONTACTS9 + "("

                + TagDetail_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TagDetail_markerloc+" TEXT,"
                + TagDetail_marker_name+" TEXT,"
                + TagDetail_marker_type+" TEXT,"
                + TagDetail_marker_dis+" TEXT,"
                + TagDetail_marker_userid+" TEXT,"
                + TagDetail_marker_img_path+" TEXT,"
                + TagDetail_marker_plotid+" TEXT,"
                + TagDetail_marker_date+" TEXT,"
                + TagDetail_marker_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE9);

        // servey_id is created before sub_cat_id here. The readers of this table look columns up
        // by name, so the order only shows in SELECT * output.
        String CREATE_CONTACTS_TABLE10 = "CREATE TABLE " + TABLE_CONTACTS10 + "("

                + user_meta_data_Id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + user_meta_user_id+" TEXT,"
                + user_meta_data_track_id+" TEXT,"
                + user_meta_data_cat_id+" TEXT,"
                + user_meta_data_servey_id+" TEXT,"
                + user_meta_data_sub_cat_id+" TEXT,"
                + user_meta_data_checkbox_name+" TEXT,"
                + user_meta_data_checkbox_value+" TEXT,"
                + user_meta_data_date+" TEXT,"
                + user_meta_data_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE10);

        // focal_spieces_meta positions: id 0, user_id 1, cat_id 2, type_id 3, input_value 4,
        // track_id 5, servey_id 6, date 7, et1 8, status 9, web_id 10. get_history_focal and
        // get_last_focal_survey_number read by these indexes.
        String CREATE_CONTACTS_TABLE11 = "CREATE TABLE " + TABLE_CONTACTS11 + "("

                + focal_spieces_Id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + focal_spieces_user_id+" TEXT,"
                + focal_spieces_cat_id+" TEXT,"
                + focal_spieces_type_id+" TEXT,"
                + focal_spieces_input_value+" TEXT,"
                + focal_spieces_track_id+" TEXT,"
                + focal_spieces_servey_id+" TEXT,"
                + focal_spieces_date+" TEXT,"
                + focal_spieces_et1+" TEXT,"
                + focal_spieces_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE11);

        String CREATE_CONTACTS_TABLE12 = "CREATE TABLE " + TABLE_CONTACTS12 + "("

                + fia_species_super_category_Id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + fia_species_super_category_category+" TEXT,"
                + fia_species_super_category_icon+" TEXT,"
                + fia_species_super_category_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE12);

        // focal_spieces_meta_and positions: id 0, species_name 1, icon 2, sup_cate_id 3. The local
        // id, not web_id, is what TagDetail.marker_name is joined against elsewhere.
        String CREATE_CONTACTS_TABLE13 = "CREATE TABLE " + TABLE_CONTACTS13 + "("

                + focal_spieces_meta_and_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + focal_spieces_meta_and_speciesname+" TEXT,"
                + focal_spieces_meta_and_icon+" TEXT,"
                + focal_spieces_meta_and_supcateid+" TEXT,"
                + focal_spieces_meta_and_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE13);

        String CREATE_CONTACTS_TABLE14 = "CREATE TABLE " + TABLE_CONTACTS14 + "("

                + fia_connection_type_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + fia_connection_type_name+" TEXT,"
                + fia_connection_type_number+" TEXT,"
                + fia_connection_type_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE14);

        // fia_headings rows are read by get_Heading_other_lang, which looks up translations using
        // the local id.
        String CREATE_CONTACTS_TABLE15 = "CREATE TABLE " + TABLE_CONTACTS15 + "("

                + fia_headings_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + fia_heading+" TEXT,"
                + fia_headings_string_name+" TEXT,"
                + fia_headings_icons+" TEXT,"
                + fia_headings_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE15);

        // fia_language_master positions: id 0, Language_Name 1, Country_Id 2, Language_SortTrem 3.
        // get_language reads them by index.
        String CREATE_CONTACTS_TABLE16 = "CREATE TABLE " + TABLE_CONTACTS16 + "("

                + fia_language_master_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + fia_Language_Name+" TEXT,"
                + fia_Country_Id+" TEXT,"
                + fia_Language_SortTrem+" TEXT,"
                + fia_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE16);

        // Each translation row is found by the triple connection_id, connection_type_id and
        // language_id, which is the lookup get_Heading_MultiLang_other_lang performs.
        String CREATE_CONTACTS_TABLE17 = "CREATE TABLE " + TABLE_CONTACTS17 + "("

                + fia_master_language_data_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + fia_master_language_data_connection_id+" TEXT,"
                + fia_master_language_data_connection_type_id+" TEXT,"
                + fia_master_language_data_language_id+" TEXT,"
                + fia_master_language_data_content_type+" TEXT,"
                + fia_master_language_data_content+" TEXT,"
                + fia_master_language_data_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE17);

        // errorlog rows are written by add_errorDetail and exported by compose_ErrorLog when their
        // status is "0".
        String CREATE_CONTACTS_TABLE18 = "CREATE TABLE " + TABLE_CONTACTS18 + "("

                + error_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + errormessage+" TEXT,"
                + errordate+" TEXT,"
                + error_status+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE18);

        // fia_orgdetial is the one table without a status column. get_fai_org_details reads web_id
        // at index 4, and get_Login_offline2 matches Login.Organisation against the local id.
        String CREATE_CONTACTS_TABLE19 = "CREATE TABLE " + TABLE_CONTACTS19 + "("

                + fia_orgdetial_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + fia_orgdetial_name+" TEXT,"
                + fia_orgdetial_authentication_code+" TEXT,"
                + fia_orgdetial_admin_id+" TEXT,"
                + web_id+" TEXT"+")";
        db.execSQL(CREATE_CONTACTS_TABLE19);
    }

    /**
     * oldVersion is the version stored in the file. The blocks are separate ifs rather than
     * else-ifs. An install at version 2 runs the <3, <4, <5 and <6 blocks in that order, one at
     * version 4 runs the <5 and <6 blocks, and one at 6 runs none. The CREATE statements copy
     * those in onCreate and must stay identical to them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 3)
        {
            String CREATE_CONTACTS_TABLE12 = "CREATE TABLE " + TABLE_CONTACTS12 + "("

                    + fia_species_super_category_Id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + fia_species_super_category_category+" TEXT,"
                    + fia_species_super_category_icon+" TEXT,"
                    + fia_species_super_category_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE12);

            String CREATE_CONTACTS_TABLE13 = "CREATE TABLE " + TABLE_CONTACTS13 + "("

                    + focal_spieces_meta_and_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + focal_spieces_meta_and_speciesname+" TEXT,"
                    + focal_spieces_meta_and_icon+" TEXT,"
                    + focal_spieces_meta_and_supcateid+" TEXT,"
                    + focal_spieces_meta_and_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE13);

        }
        if (oldVersion < 4)
        {
            // ALTER TABLE appends the column after web_id, matching its last position in onCreate.
            // Rows that already exist get NULL in it, so survey-based updates and filters do not
            // match them.
            String CREATE_CONTACTS_TABLE13 = "ALTER TABLE "+TABLE_CONTACTS4+" ADD "+Gps_Coordinate_servey_id+" TEXT";
            db.execSQL(CREATE_CONTACTS_TABLE13);
        }

        if (oldVersion < 5)
        {
            String CREATE_CONTACTS_TABLE14 = "CREATE TABLE " + TABLE_CONTACTS14 + "("
                    + fia_connection_type_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + fia_connection_type_name+" TEXT,"
                    + fia_connection_type_number+" TEXT,"
                    + fia_connection_type_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE14);

            String CREATE_CONTACTS_TABLE15 = "CREATE TABLE " + TABLE_CONTACTS15 + "("

                    + fia_headings_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + fia_heading+" TEXT,"
                    + fia_headings_string_name+" TEXT,"
                    + fia_headings_icons+" TEXT,"
                    + fia_headings_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE15);

            String CREATE_CONTACTS_TABLE16 = "CREATE TABLE " + TABLE_CONTACTS16 + "("

                    + fia_language_master_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + fia_Language_Name+" TEXT,"
                    + fia_Country_Id+" TEXT,"
                    + fia_Language_SortTrem+" TEXT,"
                    + fia_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE16);

            String CREATE_CONTACTS_TABLE17 = "CREATE TABLE " + TABLE_CONTACTS17 + "("

                    + fia_master_language_data_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + fia_master_language_data_connection_id+" TEXT,"
                    + fia_master_language_data_connection_type_id+" TEXT,"
                    + fia_master_language_data_language_id+" TEXT,"
                    + fia_master_language_data_content_type+" TEXT,"
                    + fia_master_language_data_content+" TEXT,"
                    + fia_master_language_data_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE17);

            String CREATE_CONTACTS_TABLE18 = "CREATE TABLE " + TABLE_CONTACTS18 + "("

                    + error_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + errormessage+" TEXT,"
                    + errordate+" TEXT,"
                    + error_status+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE18);
        }
        if (oldVersion < 6)
        {

            String CREATE_CONTACTS_TABLE19 = "CREATE TABLE " + TABLE_CONTACTS19 + "("

                    + fia_orgdetial_id+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + fia_orgdetial_name+" TEXT,"
                    + fia_orgdetial_authentication_code+" TEXT,"
                    + fia_orgdetial_admin_id+" TEXT,"
                    + web_id+" TEXT"+")";
            db.execSQL(CREATE_CONTACTS_TABLE19);
        }
    }


    /**
     * Inserts one organisation row, with the model's server id kept in web_id while AUTOINCREMENT
     * assigns the local id. get_Login_offline2 later matches Login.Organisation against that local
     * id. Closing afterwards shuts the helper's shared connection, so the next call reopens it.
     */
    void add_fia_orgdetial(Model_For_All contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(fia_orgdetial_name, contact.getName());
        values.put(fia_orgdetial_authentication_code, contact.getAuthentication_code());
        values.put(fia_orgdetial_admin_id, contact.getAdmin_id());
        values.put(web_id, contact.getId());
        db.insert(TABLE_CONTACTS19, null, values);
        db.close();
    }

    /**
     * The model's species name goes into the category column, and its status is copied as given
     * instead of being forced to "0" or "1". get_fia_species_super_category counts these rows and
     * get_spices_super lists them.
     */
    void add_fia_species_super_category(Model_Existing_User contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(fia_species_super_category_category, contact.getSpecies_name());
        values.put(fia_species_super_category_icon, contact.getIcon());
        values.put(fia_species_super_category_status, contact.getStatus());
        values.put(web_id, contact.getId());
        db.insert(TABLE_CONTACTS12, null, values);
        db.close();
    }

    /**
     * Writes status "0" so that compose_ErrorLog exports the entry, and web_id "0". Unlike the
     * add_ methods around it, this one does not close the connection afterwards.
     */
    void add_errorDetail(String Errormessage,String date)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(errormessage, Errormessage);
        values.put(errordate, date);
        values.put(error_status, "0");
        values.put(web_id, "0");

        db.insert(TABLE_CONTACTS18, null, values);
    }
    /**
     * Stores one translated string. get_Heading_MultiLang_other_lang reads content back by
     * connection_id, connection_type_id and language_id, and get_Heading_MultiLang_Count_lang
     * counts rows per language_id.
     */
    void add_fia_master_language_data(Model_Existing_User contact)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

         values.put(fia_master_language_data_connection_id, contact.getConnection_id());
        values.put(fia_master_language_data_connection_type_id, contact.getConnection_type_id());
        values.put(fia_master_language_data_language_id, contact.getLanguage_id());
        values.put(fia_master_language_data_content_type, contact.getContent_type());
        values.put(fia_master_language_data_content, contact.getContent());
        values.put(fia_master_language_data_status, "0");
        values.put(web_id, contact.getId());

        db.insert(TABLE_CONTACTS17, null, values);
        db.close();
    }
    /**
     * Adds a species row. Its local AUTOINCREMENT id, not web_id, is what GetImgList_TagDetail and
     * ShowAllTagInMape join TagDetail.marker_name to, and what getTagNameById looks up.
     */
    void add_focal_species_meta(Model_Existing_User contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put(focal_spieces_meta_and_speciesname, contact.getSpecies_name());
        values.put(focal_spieces_meta_and_icon, contact.getIcon());
        values.put(focal_spieces_meta_and_supcateid, contact.getSup_cate_id());
        values.put(focal_spieces_meta_and_status, "0");
        values.put(web_id, contact.getId());

        db.insert(TABLE_CONTACTS13, null, values);
        db.close();
    }
    /**
     * Status "0" and the server id in web_id, like the other reference-data inserts here. The
     * local id is left to AUTOINCREMENT.
     */
    void add_fia_connection_type(Model_Existing_User contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(fia_connection_type_name, contact.getConnection_type_name());
        values.put(fia_connection_type_number, contact.getNumber());
        values.put(fia_connection_type_status, "0");
        values.put(web_id, contact.getId());

        db.insert(TABLE_CONTACTS14, null, values);
        db.close();
    }
    /**
     * The heading's local id becomes the connection_id that get_Heading_other_lang passes, with
     * connection type "3", when it looks for a translation.
     */
    void add_fia_headings(Model_Existing_User contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(fia_heading, contact.getHeading());
        values.put(fia_headings_string_name, contact.getString_name());
        values.put(fia_headings_icons, contact.getIcon());
        values.put(fia_headings_status, "0");
        values.put(web_id, contact.getId());

        db.insert(TABLE_CONTACTS15, null, values);
        db.close();
    }
    /**
     * The local id assigned here is what get_language filters on, since it selects ids 40 and 100.
     */
    void add_fia_language_master(Model_For_All contact)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(fia_Language_Name, contact.getLanguage_Name());
        values.put(fia_Country_Id, contact.getCountry_Id());
        values.put(fia_Language_SortTrem, contact.getLanguage_SortTrem());
        values.put(fia_status, "0");
        values.put(web_id, contact.getId());

        db.insert(TABLE_CONTACTS16, null, values);
        db.close();
    }


    /**
     * Copies a complete focal species record, with an explicit primary key from getAndroid_ID. If
     * a row with that id already exists, db.insert returns -1 and no row is added. Status "1"
     * keeps the row out of compose_focal_spieces_meta, which exports only status "0".
     */
    void add_focal_spices_data(Model_Existing_User contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(focal_spieces_Id, contact.getAndroid_ID());
        values.put(focal_spieces_user_id, contact.getUser_id());
        values.put(focal_spieces_cat_id, contact.getCat_id());
        values.put(focal_spieces_type_id, contact.getType_id());
        values.put(focal_spieces_input_value, contact.getInput_value());
        values.put(focal_spieces_track_id, contact.getTrack_id());
        values.put(focal_spieces_servey_id, contact.getServey_id());
        values.put(focal_spieces_date, contact.getDate());
        values.put(focal_spieces_et1, contact.getEt1());
        values.put(focal_spieces_status, "1");
        values.put(web_id, contact.getWeb_id());


        // Inserting Row
        db.insert(TABLE_CONTACTS11, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Status "1" keeps the point out of compose_gps_cordient. servey_id is not set, so it stays
     * NULL, and these rows never match the surveyId equality in update_gps_cordiante_value.
     */
    void add_Gps_Coordinate(Model_Existing_User contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Gps_Coordinate_id, contact.getAndroid_ID());
        values.put(Gps_Coordinate_track_id, contact.getTrack_id());
        values.put(Gps_Coordinate_track_cat_id, contact.getTrack_cat_id());
        values.put(Gps_Coordinate_lat_log, contact.getLat_log());
        values.put(Gps_Coordinate_date_time, contact.getDate());
        values.put(Gps_Coordinate_status,"1");
        values.put(Gps_Coordinate_user_id,contact.getUser_id());
        values.put(web_id, contact.getWeb_id());

        // Inserting Row
        db.insert(TABLE_CONTACTS4, null, values);

        db.close(); // Closing database connection


    }
    /**
     * The model's description is stored in web_id. compose_site_detail reads that same column back
     * under the key "discription".
     */
    void add_site_details(Model_Existing_User contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(site_details_id, contact.getAndroid_ID());
        values.put(site_details_user_id, contact.getUser_id());
        values.put(site_details_site_name, contact.getSite_name());
        values.put(site_details_site_size, contact.getSite_size());
        values.put(site_details_no_survey, contact.getNo_survey());
        values.put(site_details_no_track, contact.getNo_track());
        values.put(site_details_status,"1");
        values.put(web_id, contact.getDiscription());

        // Inserting Row
        db.insert(TABLE_CONTACTS5, null, values);

        db.close(); // Closing database connection
    }
    /**
     * web_id is not set and stays NULL. Status "1" keeps the point out of compose_SiteLoc_details.
     */
    void add_Site_Lat_Log(Model_Existing_User contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(site_lat_log_id, contact.getAndroid_ID());
        values.put(site_lat_log_site_id, contact.getSite_id());
        values.put(site_lat_log_site_location, contact.getSite_location());
        values.put(site_lat_log_status,"1");

        // Inserting Row
        db.insert(TABLE_CONTACTS8, null, values);

        db.close(); // Closing database connection
    }
    /**
     * Explicit id and status "1"; web_id stays NULL. An id that already exists makes the insert
     * return -1 and the tag is not stored.
     */
    void add_TagDetail(Model_Existing_User contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TagDetail_id, contact.getAndroid_ID());
        values.put(TagDetail_markerloc, contact.getMarkerloc());
        values.put(TagDetail_marker_name, contact.getMarker_name());
        values.put(TagDetail_marker_type, contact.getMarker_type());
        values.put(TagDetail_marker_dis, contact.getMarker_dis());
        values.put(TagDetail_marker_userid, contact.getUser_id());
        values.put(TagDetail_marker_img_path, contact.getMarker_img_path());
        values.put(TagDetail_marker_plotid, contact.getMarker_plotid());
        values.put(TagDetail_marker_date, contact.getMarker_date());
        values.put(TagDetail_marker_status,"1");

        // Inserting Row
        db.insert(TABLE_CONTACTS9, null, values);

        db.close(); // Closing database connection
    }
    /**
     * The model's fields are reused for a track: getSite_id fills survey_id, getSite_location
     * fills track_name and getUser_id fills web_id. Callers must therefore put the track values
     * into those model fields.
     */
    void add_track_details(Model_Existing_User contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(track_id, contact.getAndroid_ID());
        values.put(track_survey_id, contact.getSite_id());
        values.put(track_name, contact.getSite_location());
        values.put(track_status,"1");
        values.put(web_id, contact.getUser_id());

        // Inserting Row
        db.insert(TABLE_CONTACTS7, null, values);

        db.close(); // Closing database connection
    }
    /**
     * Unlike insertData_user_meta_data, this inserts unconditionally with an explicit id and
     * status "1". It neither merges with an existing track/checkbox/survey row nor gets exported
     * by compose_user_meta_data.
     */
    void add_user_meta_data(Model_Existing_User contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(user_meta_data_Id, contact.getAndroid_ID());

        values.put(user_meta_user_id, contact.getUser_id());
        values.put(user_meta_data_track_id, contact.getTrack_id());
        values.put(user_meta_data_cat_id, contact.getCat_id());
        values.put(user_meta_data_servey_id, contact.getServey_id());
        values.put(user_meta_data_sub_cat_id, contact.getSub_cat_id());
        values.put(user_meta_data_checkbox_name, contact.getCheckbox_name() );
        values.put(user_meta_data_checkbox_value, contact.getCheckbox_value() );
        values.put(user_meta_data_date, contact.getDate() );
        values.put(user_meta_data_status, "1");

        // Inserting Row
        db.insert(TABLE_CONTACTS10, null, values);

        db.close(); // Closing database connection
    }
    /**
     * Unconditional insert with an explicit id and status "1". It does not merge with an existing
     * row of the same track, checkbox and survey the way insertData_All_Check_valu does, and
     * web_id stays NULL.
     */
    void add_Insert_User_Value(Model_Existing_User contact) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Insert_User_Value_Id, contact.getAndroid_ID());
        values.put(Insert_User_Value_user_id, contact.getUser_id());
        values.put(Insert_User_Value_track_id, contact.getTrack_id());
        values.put(Insert_User_Value_cat_id, contact.getCat_id());
        values.put(Insert_User_Value_sub_cat_id, contact.getSub_cat_id());
        values.put(Insert_User_Value_checkbox_name, contact.getCheckbox_name() );
        values.put(Insert_User_Value_checkbox_value, contact.getCheckbox_value() );
        values.put(Insert_User_Value_status, "1" );
        values.put(Insert_User_Value_servey_id, contact.getServey_id() );
        values.put(Insert_User_Value_date, contact.getDate() );

        // Inserting Row
        db.insert(TABLE_CONTACTS2, null, values);

        db.close(); // Closing database connection
    }
    /**
     * Status "1" keeps this login out of compose_login, whereas Login() writes "0". getUser_id
     * fills User_unique, and web_id is left NULL.
     */
    void add_Login(Model_For_All contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(Login_ID, contact.getAndroid_ID());
        values.put(Login_User_name, contact.getUser_name());
        values.put(Login_Organisation, contact.getOrganisation());
        values.put(Login_Location, contact.getLocation());
        values.put(Login_Email_et, contact.getEmail_et());
        values.put(Login_Phone, contact.getPhone());
        values.put(Login_Password, contact.getPassword());
        values.put(Login_User_unique, contact.getUser_id());
        values.put(Login_status, "1");

        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);

        db.close(); // Closing database connection
    }
    /**
     * Returns false only when db.insert reports -1. The int parameter goes into web_id as text (7
     * becomes "7") while AUTOINCREMENT assigns the primary key. The caller's status decides
     * whether compose_TagDetail later exports the row, because it picks only "0".
     */
    public boolean insert_TagDetail(int Vari_TagDetail_id,String Vari_TagDetail_markerloc,String Vari_TagDetail_marker_name,String Vari_TagDetail_marker_type
            ,String Vari_TagDetail_marker_dis,String Vari_TagDetail_marker_userid,String Vari_TagDetail_marker_img_path,String Vari_TagDetail_marker_plotid,String Vari_TagDetail_marker_date
            ,String Vari_TagDetail_marker_status)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(TagDetail_markerloc,Vari_TagDetail_markerloc);
        contentValues.put(TagDetail_marker_name, Vari_TagDetail_marker_name);
        contentValues.put(TagDetail_marker_type, Vari_TagDetail_marker_type);
        contentValues.put(TagDetail_marker_dis, Vari_TagDetail_marker_dis);
        contentValues.put(TagDetail_marker_userid, Vari_TagDetail_marker_userid);
        contentValues.put(TagDetail_marker_img_path, Vari_TagDetail_marker_img_path);
        contentValues.put(TagDetail_marker_plotid, Vari_TagDetail_marker_plotid);
        contentValues.put(TagDetail_marker_date, Vari_TagDetail_marker_date);
        contentValues.put(TagDetail_marker_status, Vari_TagDetail_marker_status);
        contentValues.put(web_id, ""+Vari_TagDetail_id);


        long result = db.insert(TABLE_CONTACTS9,null ,contentValues);
        //  if date as inserted incorrectly it will return -1
        if(result == -1)
            return false;
        else
            return true;
    }

    /**
     * A site boundary point. The int id is kept as text in web_id, and site_id links the point to
     * site_details; Get_site_lat_log and Delete_site_lat_log select by that site_id.
     */
    public boolean insert_site_lat_log(int id,String site_id,String site_location,String status)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(site_lat_log_site_id,site_id);
        contentValues.put(site_lat_log_site_location, site_location);
        contentValues.put(site_lat_log_status, status);
        contentValues.put(web_id, ""+id);


        long result = db.insert(TABLE_CONTACTS8,null ,contentValues);
        //  if date as inserted incorrectly it will return -1
        if(result == -1)
            return false;
        else
            return true;
    }
    /**
     * Removes every boundary point of one site by matching site_id, not the row id. Zero matches
     * is not an error.
     */
    public void Delete_site_lat_log(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS8, site_lat_log_site_id +" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * Removes all tracks whose survey_id equals the argument. Delete_plot_track below matches
     * track_name instead.
     */
    public void Delete_trackDetail(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS7, track_survey_id +" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * Removes the GPS points of a track across all of its surveys, because only track_id is
     * matched.
     */
    public void Delete_GPS_cor(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS4, Gps_Coordinate_track_id +" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * Removes tracks by their track_name value, the same column that Insert_User_Value.track_id
     * and TagDetail.marker_plotid are joined or compared with elsewhere.
     */
    public void Delete_plot_track(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS7, track_name +" = ? ",
                new String[] { String.valueOf(id)});
    }

    /**
     * Removes all Insert_User_Value rows of a track regardless of survey. The two-argument
     * overload narrows the delete to one survey.
     */
    public void Delete_user_value(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS2, Insert_User_Value_track_id +" = ? ",
                new String[] { String.valueOf(id)});
    }

    /**
     * Removes tags by marker_plotid. The two-argument Delete_tag_details further down instead
     * deletes rows holding "10000" in a column the caller chooses.
     */
    public void Delete_tag_details(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS9, TagDetail_marker_plotid +" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * The same condition as Delete_sync_user_data2: both delete the rows of one track within one
     * survey.
     */
    public void Delete_user_value(String track_id,String survey_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS2, Insert_User_Value_track_id +" = ? AND "+Insert_User_Value_servey_id+" = ?",
                new String[] { String.valueOf(track_id),String.valueOf(survey_id)});
    }
    /**
     * Deletes tags whose marker_img_path equals the argument, so every tag that shares one image
     * path is removed together.
     */
    public void Delete_sync_data(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS9, TagDetail_marker_img_path +" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * Deletes every tag with this marker_name, across all plots.
     */
    public void Delete_tags(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS9, TagDetail_marker_name +" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * Deletes exactly one user value row by its primary key. String.valueOf leaves the id text
     * unchanged.
     */
    public void Delete_sync_user_data(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS2, Insert_User_Value_Id+" = ? ",
                new String[] { String.valueOf(id)});
    }
    /**
     * Deletes the user values of one track within one survey; both keys must match.
     */
    public void Delete_sync_user_data2(String track_id,String survey_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS2, Insert_User_Value_track_id +" = ? AND "+Insert_User_Value_servey_id+" = ?",
                new String[] { String.valueOf(track_id),String.valueOf(survey_id)});
    }
    /**
     * Deletes a single tag by primary key, for example after it has been exported.
     */
    public void Delete_sync_tag_details(String id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS9, TagDetail_id+" = ? ",
                new String[] { String.valueOf(id)});
    }

    /**
     * Builds one Model_For_All per boundary point of the site from positions 0 to 3 (id, site_id,
     * site_location, status). The id text is parsed back to an int, so "12" gives 12. No matching
     * rows yields an empty list.
     */
    public List<Model_For_All> Get_site_lat_log(String site_id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS8+" Where "+site_lat_log_site_id+" =?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(site_id)});
        int z=cursor.getCount();
        List<Model_For_All> contactList = new ArrayList<Model_For_All>();
        if (cursor.moveToFirst())
        {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;

    }

    /**
     * Counts rows by fetching them all and reading the cursor count. 0 means no super categories
     * have been stored yet.
     */
    public int get_fia_species_super_category(){
        int count=0;
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS12;
        Cursor cursor = getReadableDatabase().rawQuery(countQuery, null);
        count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Finds tracks whose track_name equals the argument and returns the survey_id (index 1) of the
     * last match as text. With no match GotId keeps 0 and the method returns "0". For example, a
     * track row with survey_id 4 gives "4".
     */
    public String Get_site_Id(String track_name_id)
    {
        SQLiteDatabase db = this.getReadableDatabase();



        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS7+" Where "+track_name+" =?";
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(track_name_id)});
        int z=cursor.getCount();
        int GotId=0;
        if (cursor.moveToFirst())
        {

            do {
                GotId=cursor.getInt(1);


            } while (cursor.moveToNext());

        }



        return ""+GotId;

    }
    /**
     * Adds a survey for site_id with the status the caller gives. survey_name_wb is kept in
     * web_id, and ""+ turns a null argument into the text "null". Returns false only when the
     * insert fails.
     */
    public boolean insert_survey_details(int id,String site_id,String surver_name,String status,String survey_name_wb)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(survey_site_id,site_id);
        contentValues.put(survey_survey_name, surver_name);
        contentValues.put(survey_status, status);
        contentValues.put(web_id, ""+survey_name_wb);


        long result = db.insert(TABLE_CONTACTS6,null ,contentValues);
        //  if date as inserted incorrectly it will return -1
        if(result == -1)
            return false;
        else
            return true;
    }
    /**
     * Adds a track under surver_id, kept in survey_id, with the caller's status and track_name_wb
     * in web_id. A null track_name_wb is stored as "null".
     */
    public boolean insert_track_site(int id,String surver_id,String trackName,String status,String track_name_wb)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(track_survey_id,surver_id);
        contentValues.put(track_name, trackName);
        contentValues.put(track_status, status);
        contentValues.put(web_id, ""+track_name_wb);


        long result = db.insert(TABLE_CONTACTS7,null ,contentValues);
        //  if date as inserted incorrectly it will return -1
        if(result == -1)
            return false;
        else
            return true;
    }

    /**
     * Upsert keyed on the local id. If no row has id site_id, a new row is inserted with an
     * AUTOINCREMENT id, not site_id, and the new row id is returned, or 0 on failure. If the row
     * exists, it is updated in place and 0 is returned. Example: site_id "3" with no row 3 inserts
     * and may return 8; site_id "3" with row 3 present updates that row and returns 0.
     */
    public long insert_site_details(String description, String user_id, String site_name, String site_size, String no_survey, String no_track, String status, String site_id)
    {
        String selectQuery2 = "SELECT * FROM "+TABLE_CONTACTS5+"  WHERE `"+site_details_id+"` = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor2 =db.rawQuery(selectQuery2, new String[]{String.valueOf(site_id)});

        int num_rows = cursor2.getCount();

        ContentValues contentValues = new ContentValues();
        if (num_rows<1) {
            contentValues.put(site_details_user_id, user_id);
            contentValues.put(site_details_site_name, site_name);
            contentValues.put(site_details_site_size, site_size);
            contentValues.put(site_details_no_survey, no_survey);
            contentValues.put(site_details_no_track, no_track);
            contentValues.put(site_details_status, status);
            contentValues.put(web_id, "" + description);
          long result = db.insert(TABLE_CONTACTS5, null, contentValues);
        if(result == -1)

            return 0;
        else
            return  result;
        }
        else
        {
            contentValues.put(site_details_user_id, user_id);
            contentValues.put(site_details_site_name, site_name);
            contentValues.put(site_details_site_size, site_size);
            contentValues.put(site_details_no_survey, no_survey);
            contentValues.put(site_details_no_track, no_track);
            contentValues.put(site_details_status, status);
            contentValues.put(web_id, "" + description);

            db.update(TABLE_CONTACTS5, contentValues, site_details_id +" = ? ",
                    new String[] { String.valueOf(site_id)});

        }
        return  0;
    }

    /**
     * surveyId goes through ""+, so null is stored as the text "null" rather than SQL NULL, and
     * the equality filter in update_gps_cordiante_value then compares against that text. The int
     * id is kept as text in web_id.
     */
    public boolean insert_Gps_Coordinate(int id,String track_id,String track_cat_id,String lat_log,String date_time,String status,String user_id,String surveyId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Gps_Coordinate_track_id,track_id);
        contentValues.put(Gps_Coordinate_track_cat_id, track_cat_id);
        contentValues.put(Gps_Coordinate_lat_log, lat_log);
        contentValues.put(Gps_Coordinate_date_time, date_time);
        contentValues.put(Gps_Coordinate_status, status);
        contentValues.put(Gps_Coordinate_user_id,user_id);
        contentValues.put(web_id, ""+id);
        contentValues.put(Gps_Coordinate_servey_id, ""+surveyId);


        long result = db.insert(TABLE_CONTACTS4,null ,contentValues);
        //  if date as inserted incorrectly it will return -1
        if(result == -1)
            return false;
        else
            return true;
    }

    /**
     * Writes the login with status "0", so compose_login exports it, and an empty web_id. The id
     * string goes into the INTEGER PRIMARY KEY column, where SQLite stores "5" as 5. A non-numeric
     * id, or one that already exists, makes the insert fail and the method return false.
     */
    public boolean Login(String id,String user_Name,String Organisation,String Location,String Email,String Phone,String Password,String unique_id)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put(Login_ID,""+id);
        contentValues.put(Login_User_name, user_Name);
        contentValues.put(Login_Organisation, Organisation);
        contentValues.put(Login_Location, Location);
        contentValues.put(Login_Email_et,Email);
        contentValues.put(Login_Phone, Phone);
        contentValues.put(Login_Password, Password);
        contentValues.put(Login_User_unique, unique_id);
        contentValues.put(Login_status, "0");
        contentValues.put(web_id, "");


        long result = db.insert(TABLE_CONTACTS,null ,contentValues);
        //  if date as inserted incorrectly it will return -1
        if(result == -1)
            return false;
        else
            return true;
    }

    /**
     * Fields rather than locals. result_App_Content1 belongs to insertData_All_Check_valu.
     * result_App_Content2 is shared by insertData_user_meta_data, insertData_focal_data and
     * insertData_focal_data_hisotory, so it holds whatever the last of them assigned: an insert
     * row id or an update count.
     */
    long result_App_Content1,result_App_Content2,result_App_Content3;

    /**
     * Upsert keyed on track_id, checkbox_name and servey_id. A new key inserts every field with
     * the caller's status. An existing key changes only checkbox_value and resets status to "0",
     * so the row is exported again, while cat_id, sub_cat_id and date keep their first values.
     * update returns a row count, never -1, so the update path reports true.
     */
    public boolean insertData_All_Check_valu(int id,String track_id,String user_id,String cate_id,String sub_cat_id,String checkbox_name,String check_value,String surveyId,String status,String date_time)
    {
        String sss = "'"+cate_id+"'";

        ContentValues contentValues =new ContentValues();
        String selectQuery2 = "SELECT * FROM `" + TABLE_CONTACTS2 + "`  WHERE `" + Insert_User_Value_track_id + "` = ? AND `" + Insert_User_Value_checkbox_name + "` = ? AND `" + Insert_User_Value_servey_id +"` = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor2 = db.rawQuery(selectQuery2, new String[]{String.valueOf(track_id), String.valueOf(checkbox_name), String.valueOf(surveyId)});
        if (cursor2.getCount()<1) {

            contentValues.put(Insert_User_Value_user_id, user_id);
            contentValues.put(Insert_User_Value_track_id, track_id);
            contentValues.put(Insert_User_Value_cat_id, cate_id);
            contentValues.put(Insert_User_Value_sub_cat_id, sub_cat_id);
            contentValues.put(Insert_User_Value_checkbox_name, checkbox_name);
            contentValues.put(Insert_User_Value_checkbox_value, check_value);
            contentValues.put(Insert_User_Value_status, status);
            contentValues.put(Insert_User_Value_servey_id, surveyId);
            contentValues.put(Insert_User_Value_date, date_time);


            result_App_Content1 = db.insert(TABLE_CONTACTS2, null, contentValues);
        }
        else
        {
            contentValues.put(Insert_User_Value_checkbox_value, check_value);
            contentValues.put(Insert_User_Value_status,"0");

            // The where clause repeats the three key columns of the lookup above, so every row
            // sharing that key gets the new value, including duplicates written by
            // add_Insert_User_Value.
            result_App_Content1 = db.update(TABLE_CONTACTS2, contentValues, Insert_User_Value_track_id +" = ? AND " +Insert_User_Value_checkbox_name+" = ? AND "+Insert_User_Value_servey_id+" =?",
                    new String[] { String.valueOf(track_id),String.valueOf(checkbox_name),String.valueOf(surveyId) });

        }
        cursor2.close();
        //  if date as inserted incorrectly it will return -1

        if (result_App_Content1 == -1)
            return false;
        else
            return true;
    }
    /**
     * The same upsert on user_meta_data, keyed on track_id, checkbox_name and servey_id. A match
     * changes only checkbox_value and sets status back to "0". False comes only from a failed
     * insert.
     */
    public boolean insertData_user_meta_data(int id,String track_id,String user_id,String cate_id,String sub_cat_id,String checkbox_name,String check_value,String surveyId,String status,String date_va)
    {
        String sss = "'"+cate_id+"'";

        ContentValues contentValues =new ContentValues();
        String selectQuery2 = "SELECT * FROM `" + TABLE_CONTACTS10 + "`  WHERE `" + user_meta_data_track_id + "` = ? AND `" + user_meta_data_checkbox_name + "` = ? AND `" + user_meta_data_servey_id +"` = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor2 = db.rawQuery(selectQuery2, new String[]{String.valueOf(track_id), String.valueOf(checkbox_name), String.valueOf(surveyId)});
        if (cursor2.getCount()<1) {

            contentValues.put(user_meta_user_id, user_id);
            contentValues.put(user_meta_data_track_id, track_id);
            contentValues.put(user_meta_data_cat_id, cate_id);
            contentValues.put(user_meta_data_sub_cat_id, sub_cat_id);
            contentValues.put(user_meta_data_checkbox_name, checkbox_name);
            contentValues.put(user_meta_data_checkbox_value, check_value);
            contentValues.put(user_meta_data_status, status);
            contentValues.put(user_meta_data_servey_id, surveyId);
            contentValues.put(user_meta_data_date, date_va);

            result_App_Content2 = db.insert(TABLE_CONTACTS10, null, contentValues);
        }
        else
        {
            contentValues.put(user_meta_data_checkbox_value, check_value);
            contentValues.put(user_meta_data_status,"0");

            result_App_Content2 = db.update(TABLE_CONTACTS10, contentValues, user_meta_data_track_id +" = ? AND " +user_meta_data_checkbox_name+" =? AND "+user_meta_data_servey_id+" =?",
                    new String[] { String.valueOf(track_id),String.valueOf(checkbox_name),String.valueOf(surveyId) });

        }
        cursor2.close();
        //  if date as inserted incorrectly it will return -1

        if (result_App_Content2 == -1)
            return false;
        else
            return true;
    }
    /**
     * Upsert for a focal species entry keyed on track_id, servey_id, cat_id and type_id. Both
     * paths write status "0". On update, user_id, track_id and servey_id keep their stored values
     * while input_value, date and et1 are replaced. The connection is closed before returning.
     */
    public boolean insertData_focal_data(int id,String user_id,String cate_id,String type_id,String input_value,String track_id,String surveyId,String date,String et1)
    {
        String sss = "'"+cate_id+"'";

        ContentValues contentValues =new ContentValues();
        String selectQuery2 = "SELECT * FROM `" + TABLE_CONTACTS11 + "`  WHERE `" + focal_spieces_track_id + "` = ?  AND `" + focal_spieces_servey_id +"` = ? AND `" + focal_spieces_cat_id + "` = ? AND `" + focal_spieces_type_id + "` = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor2 = db.rawQuery(selectQuery2, new String[]{String.valueOf(track_id), String.valueOf(surveyId), String.valueOf(cate_id), String.valueOf(type_id)});
        if (cursor2.getCount()<1) {

            contentValues.put(focal_spieces_user_id, user_id);
            contentValues.put(focal_spieces_cat_id, cate_id);
            contentValues.put(focal_spieces_type_id, type_id);
            contentValues.put(focal_spieces_input_value, input_value);
            contentValues.put(focal_spieces_track_id, track_id);
            contentValues.put(focal_spieces_servey_id, surveyId);
            contentValues.put(focal_spieces_date, date);
            contentValues.put(focal_spieces_et1, et1);
            contentValues.put(focal_spieces_status, "0");

            result_App_Content2 = db.insert(TABLE_CONTACTS11, null, contentValues);
        }
        else
        {

            contentValues.put(focal_spieces_cat_id, cate_id);
            contentValues.put(focal_spieces_type_id, type_id);
            contentValues.put(focal_spieces_input_value, input_value);
            contentValues.put(focal_spieces_date, date);
            contentValues.put(focal_spieces_et1, et1);
            contentValues.put(focal_spieces_status, "0");

            db.update(TABLE_CONTACTS11, contentValues, focal_spieces_track_id +" = ? AND " +focal_spieces_servey_id+" =? AND " +focal_spieces_cat_id+" =? AND " +focal_spieces_type_id+" =?",
                    new String[] { String.valueOf(track_id),String.valueOf(surveyId),String.valueOf(cate_id),String.valueOf(type_id) });

        }
        //  if date as inserted incorrectly it will return -1

        db.close();

        if (result_App_Content2 == -1)
            return false;
        else
            return true;
    }

    /**
     * The same upsert with et1 added to the key, so entries that differ only in et1 become
     * separate rows, where insertData_focal_data would merge them. Example: track "0", survey "5",
     * cat "2", type "1" written with et1 "a" and then "b" gives two rows.
     */
    public boolean insertData_focal_data_hisotory(int id,String user_id,String cate_id,String type_id,String input_value,String track_id,String surveyId,String date,String et1)
    {
        String sss = "'"+cate_id+"'";

        ContentValues contentValues =new ContentValues();
        String selectQuery2 = "SELECT * FROM `" + TABLE_CONTACTS11 + "`  WHERE `" + focal_spieces_track_id + "` = ?  AND `" + focal_spieces_servey_id +"` = ? AND `" + focal_spieces_cat_id + "` = ? AND `" + focal_spieces_type_id + "` = ? AND `" + focal_spieces_et1 + "` = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor2 = db.rawQuery(selectQuery2, new String[]{String.valueOf(track_id), String.valueOf(surveyId), String.valueOf(cate_id), String.valueOf(type_id), String.valueOf(et1)});
        if (cursor2.getCount()<1) {

            contentValues.put(focal_spieces_user_id, user_id);
            contentValues.put(focal_spieces_cat_id, cate_id);
            contentValues.put(focal_spieces_type_id, type_id);
            contentValues.put(focal_spieces_input_value, input_value);
            contentValues.put(focal_spieces_track_id, track_id);
            contentValues.put(focal_spieces_servey_id, surveyId);
            contentValues.put(focal_spieces_date, date);
            contentValues.put(focal_spieces_et1, et1);
            contentValues.put(focal_spieces_status, "0");

            result_App_Content2 = db.insert(TABLE_CONTACTS11, null, contentValues);
        }
        else
        {

            contentValues.put(focal_spieces_cat_id, cate_id);
            contentValues.put(focal_spieces_type_id, type_id);
            contentValues.put(focal_spieces_input_value, input_value);
            contentValues.put(focal_spieces_date, date);
            contentValues.put(focal_spieces_et1, et1);
            contentValues.put(focal_spieces_status, "0");

            db.update(TABLE_CONTACTS11, contentValues, focal_spieces_track_id +" = ? AND " +focal_spieces_servey_id+" =? AND " +focal_spieces_cat_id+" =? AND " +focal_spieces_type_id+" =? AND " +focal_spieces_et1+" =?",
                    new String[] { String.valueOf(track_id),String.valueOf(surveyId),String.valueOf(cate_id),String.valueOf(type_id),String.valueOf(et1) });

        }
        //  if date as inserted incorrectly it will return -1

        db.close();

        if (result_App_Content2 == -1)
            return false;
        else
            return true;
    }
    /**
     * Maps every Login row by position. The int first argument is parsed from column 8, the status
     * ("0" or "1" as written by Login and add_Login), and web_id at 9 is not read. A status that
     * is not an integer string makes Integer.parseInt throw NumberFormatException.
     */
    public List<Model_For_All> get_Login_offline()
    {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query2="SELECT  * FROM " + TABLE_CONTACTS;

        Cursor cursor = db.rawQuery(query2,null);
        if (cursor.moveToFirst())
        {
            do
            {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(8)),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * The same mapping as get_Login_offline, except that the Organisation column is treated as a
     * fia_orgdetial local id and replaced by that row's name. If several rows match, the last
     * non-blank name wins. With no match, or only blank names, organisation_name stays "".
     * Example: Organisation "2" and org row 2 named "North" gives "North".
     */
    public List<Model_For_All> get_Login_offline2()
    {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query2="SELECT  * FROM " + TABLE_CONTACTS;

        Cursor cursor = db.rawQuery(query2,null);
        if (cursor.moveToFirst())
        {
            do
            {
                String organisation_id=cursor.getString(2);
                String stored_name="";
                String organisation_name="";

                // Resolve the stored organisation id to the organisation name
                Cursor cursor1 = db.query(TABLE_CONTACTS19, new String[]{fia_orgdetial_id, fia_orgdetial_name,fia_orgdetial_authentication_code, fia_orgdetial_admin_id,web_id}, fia_orgdetial_id+" =?",
                        new String[]{String.valueOf(organisation_id)}, null, null, null, null);
                if (cursor1.moveToFirst()) {
                    do {
                        stored_name= cursor1.getString(cursor1.getColumnIndex(fia_orgdetial_name));
                        if (stored_name != null && stored_name.trim().length()>0) {
                            organisation_name=stored_name;
                        }

                    } while (cursor1.moveToNext());
                }
                cursor1.close();

                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(8)),cursor.getString(1),organisation_name,cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }


    /**
     * A null where clause deletes every Login row, including rows not yet exported by
     * compose_login.
     */
    public void Delete_login_value()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_CONTACTS,null,null);
    }
    /**
     * Adds up checkbox_value over the matching rows; SQLite converts numeric text while summing,
     * so values "2" and "3" give 5. With no match, SUM yields NULL, which the cursor reads here as
     * 0. The single result row makes the loop run once.
     */
    public int get_insert_user_value(String track_id,String cat ,String sub_cat ,String survey_id )
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String query2="SELECT SUM (`"+Insert_User_Value_checkbox_value+"`) AS value_sum FROM `"+TABLE_CONTACTS2+"` WHERE `"+Insert_User_Value_track_id+"` = ? AND `"+Insert_User_Value_cat_id+"` = ? AND `"+Insert_User_Value_sub_cat_id+"` = ? AND `"+Insert_User_Value_servey_id+"` = ?";
        Cursor cursor = db.rawQuery(query2,new String[]{String.valueOf(track_id), String.valueOf(cat), String.valueOf(sub_cat), String.valueOf(survey_id)});
        int value_sum=0;
        if (cursor.moveToFirst())
        {
            do
            {
                value_sum =cursor.getInt(0);

            } while (cursor.moveToNext());}
        return value_sum;
    }

    /**
     * Returns the checkbox_value (projection index 6) of the last row matching track, checkbox
     * name and survey, or "0" when nothing matched or the stored text is blank. servey_id is used
     * in the where clause but is not in the projection.
     */
    public String get_insert_user_value(String track_id,String check_box_name,String survey_id)
    {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();
       String Values="";
        Cursor cursor = db.query(TABLE_CONTACTS2, new String[]{Insert_User_Value_Id,Insert_User_Value_user_id, Insert_User_Value_track_id,Insert_User_Value_cat_id, Insert_User_Value_sub_cat_id,  Insert_User_Value_checkbox_name,  Insert_User_Value_checkbox_value, Insert_User_Value_status}, Insert_User_Value_track_id+" =? AND "+Insert_User_Value_checkbox_name+" =? AND "+Insert_User_Value_servey_id+" =?",
                new String[]{String.valueOf(track_id),String.valueOf(check_box_name),  String.valueOf(survey_id)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Values =cursor.getString(6);

            } while (cursor.moveToNext());
        }
     if (Values.trim().length()<1)
     {
         Values ="0";
     }
        return Values;
    }

    /**
     * Lists every site. The model's int argument comes last and is the id parsed from index 0;
     * status, at index 6, is passed sixth.
     */
    public List<Model_For_All> get_site_details() {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();


        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor =db.query(TABLE_CONTACTS5, new String[]{site_details_id,site_details_user_id,site_details_site_name,site_details_site_size, site_details_no_survey,  site_details_no_track,  site_details_status }, null,
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),Integer.parseInt(cursor.getString(0)));
                        contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }

    /**
     * Same constructor as get_site_details for a single site, but web_id (index 7) is passed in
     * the slot that get_site_details fills with status. For rows from add_site_details or
     * insert_site_details, that column holds the description.
     */
    public List<Model_For_All> get_site_details_site_web_id(String site_id) {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =db.query(TABLE_CONTACTS5, new String[]{site_details_id,site_details_user_id,site_details_site_name,site_details_site_size, site_details_no_survey,  site_details_no_track,  site_details_status,web_id }, site_details_id+" =? ",
                new String[]{String.valueOf(site_id)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(7),Integer.parseInt(cursor.getString(0)));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }
    /**
     * Surveys of one site as (id, survey_name) models, with web_id set afterwards. Matching is on
     * site_id as stored text.
     */
    public List<Model_For_All> get_survey_details(String site_id) {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =db.query(TABLE_CONTACTS6, new String[]{survey_id,survey_site_id,survey_survey_name, survey_status, web_id }, survey_site_id+" =? ",
                new String[]{String.valueOf(site_id)}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(2));
                contact.setWeb_id(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }
    /**
     * Orders through the orderBy argument of query by web_id, which is TEXT, so the order follows
     * characters: "10" sorts before "9".
     */
    public List<Model_For_All> get_track_details(String servey_ID) {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =db.query(TABLE_CONTACTS7, new String[]{track_id,track_survey_id,track_name,  track_status, web_id }, track_survey_id+" =? ",
                new String[]{String.valueOf(servey_ID)}, null, null, web_id, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(2));
                contact.setWeb_id(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }
    /**
     * The same rows and order as get_track_details2, but without setting web_id on the models.
     * Rows are ordered by web_id as text, and ties are broken by local id ascending.
     */
    public List<Model_For_All> get_plot_count(String servey_ID) {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query2 = "SELECT "+track_id+", "+track_survey_id+", "+track_name+", "+track_status+", "+web_id+" FROM "+TABLE_CONTACTS7+" WHERE "+track_survey_id+" =?  ORDER BY "+web_id+", "+TABLE_CONTACTS7+"."+track_id+" ASC";

        Cursor cursor = db.rawQuery(query2,new String[]{String.valueOf(servey_ID)});
         if (cursor.moveToFirst()) {
            do {
                   Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(2));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }
    /**
     * Tracks of one survey ordered by web_id text and then local id, with web_id copied onto each
     * model.
     */
    public List<Model_For_All> get_track_details2(String servey_ID) {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query2 = "SELECT "+track_id+", "+track_survey_id+", "+track_name+", "+track_status+", "+web_id+" FROM "+TABLE_CONTACTS7+" WHERE "+track_survey_id+" =?  ORDER BY "+web_id+", "+TABLE_CONTACTS7+"."+track_id+" ASC";
        Cursor cursor = db.rawQuery(query2, new String[]{String.valueOf(servey_ID)});
         if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)), cursor.getString(2));
                contact.setWeb_id(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }

    // Counts the rows of the given table that are not yet synced (status 0)
    public int count_unsynced_rows(String Table){

        int cur_count=0;
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        // The table name is joined into the SQL as given; only the status value is bound. The name
        // must be one of the table constants that has a status column: fia_orgdetial has none and
        // makes rawQuery throw.
        Cursor cur_ = db.rawQuery("select * from "+Table+" where status = ?", new String[]{"0"});

        cur_count = cur_.getCount();

        return cur_count;

    }

    /**
     * Collects every GPS row with status "0" into a list of maps keyed by column name and
     * serializes it with Gson; with no such rows the result is "[]". An element looks like
     * {"id":"4","track_id":"2",...,"userid":"7"}. The helper's shared connection is closed before
     * returning.
     */
    public String compose_gps_cordient(){

        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS4+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(Gps_Coordinate_id, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_id)));
                pen_reg.put(Gps_Coordinate_track_id, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_track_id)));
                pen_reg.put(Gps_Coordinate_track_cat_id, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_track_cat_id)));
                pen_reg.put(Gps_Coordinate_lat_log, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_lat_log)));
                pen_reg.put(Gps_Coordinate_date_time, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_date_time)));
                pen_reg.put(Gps_Coordinate_status, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_status)));
                // This key is "userid", not the user_id spelling used by the other exports, so the
                // receiving side must read that name.
                pen_reg.put("userid", cur_.getString(cur_.getColumnIndex(Gps_Coordinate_user_id)));
                pen_reg.put(Gps_Coordinate_servey_id, cur_.getString(cur_.getColumnIndex(Gps_Coordinate_servey_id)));
                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);

    }
    /**
     * Exports pending Insert_User_Value rows (status "0") the same way. web_id is left out of each
     * map, and values are copied as stored text.
     */
    public String compose_insert_user_value(){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS2+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> insert_user = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                insert_user.put(Insert_User_Value_Id, cur_.getString(cur_.getColumnIndex(Insert_User_Value_Id)));
                insert_user.put(Insert_User_Value_user_id, cur_.getString(cur_.getColumnIndex(Insert_User_Value_user_id)));
                insert_user.put(Insert_User_Value_track_id, cur_.getString(cur_.getColumnIndex(Insert_User_Value_track_id)));
                insert_user.put(Insert_User_Value_cat_id, cur_.getString(cur_.getColumnIndex(Insert_User_Value_cat_id)));
                insert_user.put(Insert_User_Value_sub_cat_id, cur_.getString(cur_.getColumnIndex(Insert_User_Value_sub_cat_id)));
                insert_user.put(Insert_User_Value_checkbox_name, cur_.getString(cur_.getColumnIndex(Insert_User_Value_checkbox_name)));
                insert_user.put(Insert_User_Value_checkbox_value, cur_.getString(cur_.getColumnIndex(Insert_User_Value_checkbox_value)));
                insert_user.put(Insert_User_Value_status, cur_.getString(cur_.getColumnIndex(Insert_User_Value_status)));
                insert_user.put(Insert_User_Value_servey_id, cur_.getString(cur_.getColumnIndex(Insert_User_Value_servey_id)));
                insert_user.put(Insert_User_Value_date, cur_.getString(cur_.getColumnIndex(Insert_User_Value_date)));
                cur_.moveToNext();
                wordList.add(insert_user);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }

    /**
     * Exports pending Login rows, which Login() writes with status "0". Each map carries every
     * column except web_id.
     */
    public String compose_login(){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> login = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                login.put(Login_ID, cur_.getString(cur_.getColumnIndex(Login_ID)));
                login.put(Login_User_name, cur_.getString(cur_.getColumnIndex(Login_User_name)));
                login.put(Login_Organisation, cur_.getString(cur_.getColumnIndex(Login_Organisation)));
                login.put(Login_Location, cur_.getString(cur_.getColumnIndex(Login_Location)));
                login.put(Login_Email_et, cur_.getString(cur_.getColumnIndex(Login_Email_et)));
                login.put(Login_Phone, cur_.getString(cur_.getColumnIndex(Login_Phone)));
                login.put(Login_Password, cur_.getString(cur_.getColumnIndex(Login_Password)));
                login.put(Login_User_unique, cur_.getString(cur_.getColumnIndex(Login_User_unique)));
                login.put(Login_status, cur_.getString(cur_.getColumnIndex(Login_status)));
                cur_.moveToNext();
                wordList.add(login);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }
    /**
     * Exports pending sites. The description kept in web_id is sent under the key "discription"
     * instead of web_id.
     */
    public String compose_site_detail(){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS5+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(site_details_id, cur_.getString(cur_.getColumnIndex(site_details_id)));
                pen_reg.put(site_details_user_id, cur_.getString(cur_.getColumnIndex(site_details_user_id)));
                pen_reg.put(site_details_site_name, cur_.getString(cur_.getColumnIndex(site_details_site_name)));
                pen_reg.put(site_details_site_size, cur_.getString(cur_.getColumnIndex(site_details_site_size)));
                pen_reg.put(site_details_no_survey, cur_.getString(cur_.getColumnIndex(site_details_no_survey)));
                pen_reg.put(site_details_no_track, cur_.getString(cur_.getColumnIndex(site_details_no_track)));
                pen_reg.put(site_details_status, cur_.getString(cur_.getColumnIndex(site_details_status)));
                pen_reg.put("discription", cur_.getString(cur_.getColumnIndex(web_id)));

                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }

    /**
     * Exports pending surveys and adds the caller's user_id to every map, because survey_details
     * has no user column. ""+ turns a null user_id into "null".
     */
    public String compose_survey_details(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS6+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(survey_id, cur_.getString(cur_.getColumnIndex(survey_id)));
                pen_reg.put(survey_site_id, cur_.getString(cur_.getColumnIndex(survey_site_id)));
                pen_reg.put(survey_survey_name, cur_.getString(cur_.getColumnIndex(survey_survey_name)));
                pen_reg.put(survey_status, cur_.getString(cur_.getColumnIndex(survey_status)));
                pen_reg.put(web_id, cur_.getString(cur_.getColumnIndex(web_id)));
                pen_reg.put("user_id", ""+user_id);
                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }
    /**
     * Exports pending tracks with the caller's user_id added to each map in the same way as
     * compose_survey_details.
     */
    public String compose_track_details(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS7+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(track_id, cur_.getString(cur_.getColumnIndex(track_id)));
                pen_reg.put(track_survey_id, cur_.getString(cur_.getColumnIndex(track_survey_id)));
                pen_reg.put(track_name, cur_.getString(cur_.getColumnIndex(track_name)));
                pen_reg.put(track_status, cur_.getString(cur_.getColumnIndex(track_status)));
                pen_reg.put(web_id, cur_.getString(cur_.getColumnIndex(web_id)));
                pen_reg.put("user_id", ""+user_id);
                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }
    /**
     * Exports pending tags with every TagDetail column, web_id included. Tags written through
     * add_TagDetail carry status "1" and are not included.
     */
    public String compose_TagDetail(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS9+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(TagDetail_id, cur_.getString(cur_.getColumnIndex(TagDetail_id)));
                pen_reg.put(TagDetail_markerloc, cur_.getString(cur_.getColumnIndex(TagDetail_markerloc)));
                pen_reg.put(TagDetail_marker_name, cur_.getString(cur_.getColumnIndex(TagDetail_marker_name)));
                pen_reg.put(TagDetail_marker_type, cur_.getString(cur_.getColumnIndex(TagDetail_marker_type)));
                pen_reg.put(TagDetail_marker_dis, cur_.getString(cur_.getColumnIndex(TagDetail_marker_dis)));
                pen_reg.put(TagDetail_marker_userid, cur_.getString(cur_.getColumnIndex(TagDetail_marker_userid)));
                pen_reg.put(TagDetail_marker_img_path, cur_.getString(cur_.getColumnIndex(TagDetail_marker_img_path)));
                pen_reg.put(TagDetail_marker_plotid, cur_.getString(cur_.getColumnIndex(TagDetail_marker_plotid)));
                pen_reg.put(TagDetail_marker_date, cur_.getString(cur_.getColumnIndex(TagDetail_marker_date)));
                pen_reg.put(TagDetail_marker_status, cur_.getString(cur_.getColumnIndex(TagDetail_marker_status)));
                pen_reg.put(web_id, cur_.getString(cur_.getColumnIndex(web_id)));

                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }

    /**
     * Exports pending user_meta_data rows, written with status "0" by the insert branch or reset
     * to "0" by the update branch of insertData_user_meta_data.
     */
    public String compose_user_meta_data(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS10+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> user_meta_data = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                user_meta_data.put(user_meta_data_Id, cur_.getString(cur_.getColumnIndex(user_meta_data_Id)));
                user_meta_data.put(user_meta_user_id, cur_.getString(cur_.getColumnIndex(user_meta_user_id)));
                user_meta_data.put(user_meta_data_track_id, cur_.getString(cur_.getColumnIndex(user_meta_data_track_id)));
                user_meta_data.put(user_meta_data_cat_id, cur_.getString(cur_.getColumnIndex(user_meta_data_cat_id)));
                user_meta_data.put(user_meta_data_servey_id, cur_.getString(cur_.getColumnIndex(user_meta_data_servey_id)));
                user_meta_data.put(user_meta_data_sub_cat_id, cur_.getString(cur_.getColumnIndex(user_meta_data_sub_cat_id)));
                user_meta_data.put(user_meta_data_checkbox_name, cur_.getString(cur_.getColumnIndex(user_meta_data_checkbox_name)));
                user_meta_data.put(user_meta_data_checkbox_value, cur_.getString(cur_.getColumnIndex(user_meta_data_checkbox_value)));
                user_meta_data.put(user_meta_data_date, cur_.getString(cur_.getColumnIndex(user_meta_data_date)));
                user_meta_data.put(user_meta_data_status, cur_.getString(cur_.getColumnIndex(user_meta_data_status)));
                user_meta_data.put(web_id, cur_.getString(cur_.getColumnIndex(web_id)));
                cur_.moveToNext();
                wordList.add(user_meta_data);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }

    /**
     * Exports pending focal species rows. Both insertData_focal_data and
     * insertData_focal_data_hisotory write status "0", so every entry saved through them appears
     * here.
     */
    public String compose_focal_spieces_meta(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS11+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> focal_spieces = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                focal_spieces.put(focal_spieces_Id, cur_.getString(cur_.getColumnIndex(focal_spieces_Id)));
                focal_spieces.put(focal_spieces_user_id, cur_.getString(cur_.getColumnIndex(focal_spieces_user_id)));
                focal_spieces.put(focal_spieces_cat_id, cur_.getString(cur_.getColumnIndex(focal_spieces_cat_id)));
                focal_spieces.put(focal_spieces_type_id, cur_.getString(cur_.getColumnIndex(focal_spieces_type_id)));
                focal_spieces.put(focal_spieces_input_value, cur_.getString(cur_.getColumnIndex(focal_spieces_input_value)));
                focal_spieces.put(focal_spieces_track_id, cur_.getString(cur_.getColumnIndex(focal_spieces_track_id)));
                focal_spieces.put(focal_spieces_servey_id, cur_.getString(cur_.getColumnIndex(focal_spieces_servey_id)));
                focal_spieces.put(focal_spieces_date, cur_.getString(cur_.getColumnIndex(focal_spieces_date)));
                focal_spieces.put(focal_spieces_et1, cur_.getString(cur_.getColumnIndex(focal_spieces_et1)));
                focal_spieces.put(focal_spieces_status, cur_.getString(cur_.getColumnIndex(focal_spieces_status)));
                focal_spieces.put(web_id, cur_.getString(cur_.getColumnIndex(web_id)));
                cur_.moveToNext();
                wordList.add(focal_spieces);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }

    /**
     * Each pending error row gets the caller's user_id. web_id is not part of the map.
     */
    public String compose_ErrorLog(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS18+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(error_id, cur_.getString(cur_.getColumnIndex(error_id)));

                pen_reg.put(errormessage, cur_.getString(cur_.getColumnIndex(errormessage)));
                pen_reg.put(errordate, cur_.getString(cur_.getColumnIndex(errordate)));
                pen_reg.put(error_status, cur_.getString(cur_.getColumnIndex(error_status)));
                pen_reg.put("user_id", ""+user_id);
                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }

    /**
     * Lists image tags through a left outer join of TagDetail.marker_name against the species
     * table's local id, so a tag whose marker_name matches no species still appears with a null
     * species name. Rows need marker_type 'Image' and a path other than '000'. ""+ turns a null
     * web_id or marker_dis into "null".
     */
    public List<Model_For_All> GetImgList_TagDetail(String user_id) {

        SQLiteDatabase db = this.getReadableDatabase();
        List<Model_For_All> imageList = new ArrayList<Model_For_All>();

        String query2 = "select  "+TABLE_CONTACTS9+"."+TagDetail_marker_name+","+TABLE_CONTACTS9+"."+TagDetail_marker_img_path+","+TABLE_CONTACTS9+"."+TagDetail_marker_status+","+TABLE_CONTACTS9+"."+TagDetail_id+","+TABLE_CONTACTS9+"."+web_id+","+TABLE_CONTACTS13+"."+focal_spieces_meta_and_speciesname+", "+TABLE_CONTACTS9+"."+TagDetail_marker_dis+" from " + TABLE_CONTACTS9 + " left outer join " + TABLE_CONTACTS13 + " on " + TABLE_CONTACTS9 + "."+TagDetail_marker_name+" = " + TABLE_CONTACTS13 + "."+focal_spieces_meta_and_id+"  where  "+TagDetail_marker_type+" = 'Image' AND  "+TagDetail_marker_img_path+" !='000'";

        Cursor cur_ = db.rawQuery(query2, null);

        int[] for_id = new int[cur_.getCount()];
        if (cur_.getCount() >= 1) {
            for_id = new int[cur_.getCount()];
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {


                Model_For_All tagImage = new Model_For_All(cur_.getInt(cur_.getColumnIndex(TagDetail_id)),
                            cur_.getString(cur_.getColumnIndex(focal_spieces_meta_and_speciesname)),
                        cur_.getString(cur_.getColumnIndex(TagDetail_marker_img_path)),

                            cur_.getString(cur_.getColumnIndex(TagDetail_marker_status)), false);
                    tagImage.setWeb_id("" + cur_.getString(cur_.getColumnIndex(web_id)));

                tagImage.setTagDetail_marker_dis(""+cur_.getString(cur_.getColumnIndex(TagDetail_marker_dis)));
                    cur_.moveToNext();

                    imageList.add(tagImage);
            }
        }

        db.close();

        return imageList;


    }

    /**
     * Exports pending boundary points with the caller's user_id added, in the same shape as the
     * other compose_ methods.
     */
    public String compose_SiteLoc_details(String user_id){


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<HashMap<String, String>> wordList = new ArrayList<HashMap<String, String>>();

        Cursor cur_ = db.rawQuery("select * from "+TABLE_CONTACTS8+" where status = ?", new String[]{"0"});

        int cur_count = cur_.getCount();
        int for_id[] = new int[cur_count];
        if (cur_count >= 1) {
            cur_.moveToFirst();
            while (!cur_.isAfterLast()) {

                HashMap<String, String> pen_reg = new HashMap<String, String>();
                for_id[cur_.getPosition()] = cur_.getInt(0);
                pen_reg.put(site_lat_log_id, cur_.getString(cur_.getColumnIndex(site_lat_log_id)));
                pen_reg.put(site_lat_log_site_id, cur_.getString(cur_.getColumnIndex(site_lat_log_site_id)));
                pen_reg.put(site_lat_log_site_location, cur_.getString(cur_.getColumnIndex(site_lat_log_site_location)));
                pen_reg.put(site_lat_log_status, cur_.getString(cur_.getColumnIndex(site_lat_log_status)));
                pen_reg.put(web_id, cur_.getString(cur_.getColumnIndex(web_id)));
                pen_reg.put("user_id", ""+user_id);
                cur_.moveToNext();
                wordList.add(pen_reg);
            }
        }
        db.close();
        Gson gson = new GsonBuilder().create();

        return gson.toJson(wordList);
    }
    /**
     * Generic single-key update used for sync: CV is written to every row of TableName whose
     * id_column equals idUpdate, and zero matching rows is not an error. Update_site_details,
     * Update_focal_details and Update_Tag_details below run the identical statement.
     */
    public void update_SyncData(String TableName,ContentValues CV,String id_column,String idUpdate)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.update(TableName, CV, id_column +" = ?",
                new String[] { ""+idUpdate});

    }
    /**
     * Same statement as update_SyncData; which table and key column are changed depends entirely
     * on the arguments.
     */
    public void Update_site_details(String TableName,ContentValues CV,String id_column,String idUpdate)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.update(TableName, CV, id_column +" = ?",
                new String[] { ""+idUpdate});

    }

    /**
     * Same statement as update_SyncData, kept under a separate name.
     */
    public void Update_focal_details(String TableName,ContentValues CV,String id_column,String idUpdate)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.update(TableName, CV, id_column +" = ?",
                new String[] { ""+idUpdate});

    }
    /**
     * Same statement as update_SyncData, kept under a separate name.
     */
    public void Update_Tag_details(String TableName,ContentValues CV,String id_column,String idUpdate)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        db.update(TableName, CV, id_column +" = ?",
                new String[] { ""+idUpdate});

    }


    /**
     * Finds a track by track_name, follows its survey_id to the survey whose survey_name holds
     * that value, and returns that survey's site_id. The join compares survey_id with survey_name,
     * not with the survey's id. The last matching row wins, and no match returns "0".
     */
    public String get_site_id(String track_id)

    {

        SQLiteDatabase db = this.getReadableDatabase();

        String query2 = "select  "+TABLE_CONTACTS6+"."+survey_site_id+" from  "+TABLE_CONTACTS7+" left outer join "+TABLE_CONTACTS6+" on "+TABLE_CONTACTS7+"."+track_survey_id+" = "+TABLE_CONTACTS6+"."+survey_survey_name+" Where "+TABLE_CONTACTS7+"."+track_name+" = ?";


        Cursor cursor = db.rawQuery(query2,new String[]{String.valueOf(track_id)});
        String site_id="";

        if (cursor.getCount()>=1) {
              cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                site_id=cursor.getString(0);

                cursor.moveToNext();

            }
        }
          if (site_id.trim().length()<1)
          {
              site_id="0";
          }

        return site_id;

    }

    /**
     * Returns every tag that has a map location, together with the species name from the joined
     * species table. setSeleted_bool(false) starts each item unselected.
     */
    public List<Model_For_All> ShowAllTagInMape()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        // markerloc is compared with the texts 'null' and '0'. A real SQL NULL also fails these
        // tests, because a comparison with NULL is never true, so tags without any location stay
        // off the list too.
        String countQuery = "Select "+TABLE_CONTACTS9+".*, "+TABLE_CONTACTS13+"."+focal_spieces_meta_and_speciesname+" From "+TABLE_CONTACTS9+" left outer join "+TABLE_CONTACTS13+" on "+TABLE_CONTACTS9+"."+TagDetail_marker_name+" = "+TABLE_CONTACTS13+"."+focal_spieces_meta_and_id+" Where  "+TagDetail_markerloc+"!='null' AND "+TagDetail_markerloc+"!='0'";
        Cursor cursor = db.rawQuery(countQuery, null);
        int z=cursor.getCount();
        List<Model_For_All> contactList = new ArrayList<Model_For_All>();
        if (cursor.moveToFirst())
        {
            do {
                // Column 0 is TagDetail's id
                Model_For_All contact = new Model_For_All(cursor.getString(0),

                        cursor.getString(cursor.getColumnIndex(TagDetail_markerloc)),
                        cursor.getString(cursor.getColumnIndex(focal_spieces_meta_and_speciesname)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_type)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_dis)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_userid)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_img_path)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_plotid)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_date)),
                        cursor.getString(cursor.getColumnIndex(TagDetail_marker_status)));

                contact.setSeleted_bool(false);
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;

    }


    /**
     * Groups the track's Insert_User_Value rows by servey_id and returns the value from the last
     * group the cursor yields, or "0" when there are no rows. Without ORDER BY, SQLite does not
     * promise a group order, so with several surveys the result follows the order the query
     * returns.
     */
    public String get_survey_details_new(String track_id) {


        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select "+Insert_User_Value_servey_id+" from  "+TABLE_CONTACTS2+" where "+Insert_User_Value_track_id+" = ? group by "+Insert_User_Value_servey_id;

        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(track_id)});
        String surveyId="";

        if (cursor.getCount()>=1) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                surveyId=cursor.getString(0);

                cursor.moveToNext();

            }
        }
        if (surveyId.trim().length()<1)
        {
            surveyId="0";
        }

        return surveyId;

    }

    /**
     * The same grouping, but every distinct servey_id is returned, each as the name of an
     * otherwise empty Model_For_All.
     */
    public List<Model_For_All> get_survey_details_new_tree(String track_ID) {

        List<Model_For_All> contactList = new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "select "+Insert_User_Value_servey_id+" from  "+TABLE_CONTACTS2+" where "+Insert_User_Value_track_id+" = ? group by "+Insert_User_Value_servey_id;

        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(track_ID)});
        if (cursor.moveToFirst())
        {
            do {
                Model_For_All contact = new Model_For_All();
                contact.setName(cursor.getString(0));

                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;
    }
    /**
     * One history entry per (servey_id, track_id). Each user value is joined to its track by
     * track_name, and the track to its site by survey_id = site id, giving track id, survey id,
     * date, the track's web_id and the site name. Dates are sorted as text, newest first. Within a
     * group, the date comes from a row that SQLite picks.
     */
    public ArrayList<Model_For_All> get_history()
    {
        ArrayList<Model_For_All>contactList = new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query="select "+Insert_User_Value_track_id+","+Insert_User_Value_servey_id+","+TABLE_CONTACTS2+"."+Insert_User_Value_date+","+TABLE_CONTACTS7+"."+web_id+", "+site_details_site_name+" from "+TABLE_CONTACTS2+" LEFT outer join "+TABLE_CONTACTS7+" ON "+TABLE_CONTACTS2+"."+Insert_User_Value_track_id+" = "+TABLE_CONTACTS7+"."+track_name+"  LEFT OUTER join "+TABLE_CONTACTS5+" ON "+TABLE_CONTACTS7+"."+track_survey_id+" = "+TABLE_CONTACTS5+"."+site_details_id+" GROUP BY "+Insert_User_Value_servey_id+","+Insert_User_Value_track_id+" ORDER BY "+TABLE_CONTACTS2+"."+Insert_User_Value_date+" DESC";
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst())
        {
            do {
                Model_For_All contact = new Model_For_All(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4));
                contact.setSeleted_bool(false);
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;
    }

    /**
     * Focal history: rows with a non-zero input_value and track_id '0', one row per survey.
     * Positions read are id 0, cat_id 2, type_id 3, servey_id 6 and date 7.
     */
    public ArrayList<Model_For_All> get_history_focal()
    {
        ArrayList<Model_For_All>contactList = new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query="select * from "+TABLE_CONTACTS11+" WHERE "+focal_spieces_input_value+"!='0' AND "+focal_spieces_track_id+" = '0'  GROUP BY  "+focal_spieces_servey_id;
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst())
        {
            do {
                Model_For_All contact = new Model_For_All(cursor.getString(0),cursor.getString(2),cursor.getString(3),cursor.getString(6),cursor.getString(7));
                contact.setSeleted_bool(false);
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;
    }
    /**
     * Casting servey_id to integer makes "10" rank above "9", which plain text order would not.
     * LIMIT 1 keeps only the highest, and getInt(6) reads that servey_id. A track with no rows
     * gives 0. Example: surveys "2", "9" and "10" return 10.
     */
    public int get_last_focal_survey_number(String track_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query2 = "select * from "+TABLE_CONTACTS11+" Where "+focal_spieces_track_id+" = ? ORDER BY  cast("+focal_spieces_servey_id+" as integer) DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query2, new String[]{String.valueOf(track_id)});

        int survey_number=0;
        if (cursor.moveToFirst())
        {
            do
            {
                survey_number =cursor.getInt(6);

            } while (cursor.moveToNext());}
        return survey_number;
    }

    /**
     * Same join and grouping as get_history but oldest date first. The group's Insert_User_Value
     * Id at index 0 is parsed and stored through setId, which gives callers a key for
     * Delete_sync_user_data.
     */
    public ArrayList<Model_For_All> get_history_delte_sync() {
        ArrayList<Model_For_All>contactList = new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

        String query="select  "+TABLE_CONTACTS2+"."+Insert_User_Value_Id+" , "+Insert_User_Value_track_id+","+Insert_User_Value_servey_id+","+TABLE_CONTACTS2+"."+Insert_User_Value_date+","+TABLE_CONTACTS7+"."+web_id+", "+site_details_site_name+" from "+TABLE_CONTACTS2+" LEFT outer join "+TABLE_CONTACTS7+" ON "+TABLE_CONTACTS2+"."+Insert_User_Value_track_id+" = "+TABLE_CONTACTS7+"."+track_name+"  LEFT OUTER join "+TABLE_CONTACTS5+" ON "+TABLE_CONTACTS7+"."+track_survey_id+" = "+TABLE_CONTACTS5+"."+site_details_id+" GROUP BY "+Insert_User_Value_servey_id+","+Insert_User_Value_track_id+" ORDER BY "+TABLE_CONTACTS2+"."+Insert_User_Value_date+" ASC";
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst())
        {
            do {
                Model_For_All contact = new Model_For_All(cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5));
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setSeleted_bool(false);
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;
    }


    /**
     * Summary for one track and survey along the same join path as get_history; grouping by track
     * and survey leaves at most one row. The track's web_id is stored as track_id and the survey
     * id as no_survey. Each is prefixed with "", so null becomes "null".
     */
    public ArrayList<Model_For_All> GetTrackValueName(String track_id,String servey_id)

    {


        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Model_For_All> contactList= new ArrayList<Model_For_All>();

        String query="select site_details.site_name,track_details.web_id,Insert_User_Value.date,Insert_User_Value.servey_id from Insert_User_Value left outer join track_details on track_details.track_name = Insert_User_Value.track_id left outer join site_details on track_details.survey_id = site_details .id where Insert_User_Value.track_id= ?  and servey_id=? group by Insert_User_Value.track_id, servey_id";


        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(track_id), String.valueOf(servey_id)});
        if (cursor.moveToFirst())
        {
            do {
                Model_For_All contact = new Model_For_All();

                contact.setSite_name(""+cursor.getString(cursor.getColumnIndex(site_details_site_name)));
                contact.setTrack_id(""+cursor.getString(cursor.getColumnIndex(web_id)));
                contact.setDate_time(""+cursor.getString(cursor.getColumnIndex(Insert_User_Value_date)));
                contact.setNo_survey(""+cursor.getString(cursor.getColumnIndex(Insert_User_Value_servey_id)));

                contactList.add(contact);
            } while (cursor.moveToNext());

        }

        return contactList;
    }
    /**
     * Tracks that match one track_name, ordered by web_id as text, as (id, track_name) models with
     * web_id set.
     */
    public List<Model_For_All> get_track_Name(String track_name_id) {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =db.query(TABLE_CONTACTS7, new String[]{track_id,track_survey_id,track_name,  track_status, web_id }, track_name+" =? ",
                new String[]{String.valueOf(track_name_id)}, null, null, web_id, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(2));
                contact.setWeb_id(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }

    /**
     * Reads input_value for a track, survey and type where cat_id equals either the species name
     * or its id, so rows stored with either form are found. The last row with a non-blank value
     * decides, and a value that Integer.parseInt rejects sets the result to 0. Example: "3" then
     * "x" returns 0; "x" then "3" returns 3.
     */
    public int get_focal_spiecs(String track_id,String survey_id,String species_id,String spices_name,String type_id)
    {
         ArrayList<String> contactList= new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        String query="select  "+focal_spieces_input_value+"" +
                "  from "+TABLE_CONTACTS11+" where "+focal_spieces_track_id+" =? AND "+focal_spieces_servey_id+" =?  AND ("+focal_spieces_cat_id+" =? OR  "+focal_spieces_cat_id+" =?) AND "+focal_spieces_type_id+" =?";

        int input_value=0;
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(track_id), String.valueOf(survey_id), String.valueOf(spices_name), String.valueOf(species_id), String.valueOf(type_id)});
        if (cursor.moveToFirst())
        {
            do {
                try {
                    String ValueString = cursor.getString(0);
                    if (ValueString != null && ValueString.trim().length() > 0) {
                        input_value = Integer.parseInt(ValueString);
                    }
                }
                catch (Exception e
                        )
                {
                    input_value=0;
                }
            } while (cursor.moveToNext());

        }

        return input_value;
    }


    /**
     * Image paths for one plot and marker. Rows whose path is '000' or whose type is not 'Image'
     * are skipped; with no rows the list is empty.
     */
    public ArrayList<String> get_tag_detail(String track_id,String spices_name)
    {
        ArrayList<String> contactList= new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();

        String query="Select "+TagDetail_marker_img_path+" From "+TABLE_CONTACTS9+"  Where "+TagDetail_marker_plotid+" = ? AND  "+TagDetail_marker_name+" = ? AND "+TagDetail_marker_img_path+"!='000' AND "+TagDetail_marker_type+" = 'Image'";


        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(track_id), String.valueOf(spices_name)});
        if (cursor.moveToFirst())
        {
            do {

                String ValueString = cursor.getString(0);
                contactList.add(ValueString);
            } while (cursor.moveToNext());

        }

        return contactList;


    }

    /**
     * Resolves the file path through the static context first, then closes the helper's connection
     * so it is not left on a file being removed, and only then deletes. The name is repeated as a
     * literal and must match DATABASE_NAME.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void DeleteDataBase()
    {
        SQLiteDatabase db = this.getReadableDatabase();

        File currentDB = context.getDatabasePath("Forest_Ai_Tool_Alpha");
        db.close();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            SQLiteDatabase.deleteDatabase(currentDB);
        }

    }



    /**
     * Lists super categories as (id, category) models, with the id text parsed to an int.
     */
    public List<Model_For_All> get_spices_super(){
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =db.query(TABLE_CONTACTS12, new String[]{fia_species_super_category_Id,fia_species_super_category_category,fia_species_super_category_icon, fia_species_super_category_status}, null,
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(1));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;

    }


    /**
     * SELECT * puts the species table's columns first, so index 0 is the species id and 1 its
     * name. The WHERE on the super category id discards rows with no match, so the outer join acts
     * as an inner join here.
     */
    public List<Model_For_All> get_focal_spieces_meta(String cat_Id){

        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

        String  query="SELECT * FROM `"+ TABLE_CONTACTS13+"` LEFT OUTER JOIN `"+TABLE_CONTACTS12+"` ON `"+TABLE_CONTACTS13+"`.`"+focal_spieces_meta_and_supcateid+"` = `"+TABLE_CONTACTS12+"`.`"+fia_species_super_category_Id+"` WHERE `"+TABLE_CONTACTS12+"`.`"+fia_species_super_category_Id+"` = ?";

        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(cat_Id)});
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(1));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;
    }

    /**
     * Resolves a tag's marker_name through the species table's local id and returns the last
     * match's name. When there is no match, or the name is blank, marker_name itself is returned,
     * so values that are not ids pass through unchanged.
     */
    public String getTagNameById(String marker_name) {
        SQLiteDatabase db = this.getReadableDatabase();
        String species_name = "";
        Cursor cursor = db.query(TABLE_CONTACTS13, new String[]{focal_spieces_meta_and_id, focal_spieces_meta_and_speciesname}, focal_spieces_meta_and_id + " =? ",
                new String[]{String.valueOf(marker_name)}, null, null, null, null);
        int z = cursor.getCount();
        if (cursor.moveToFirst()) {
            do {
                species_name = cursor.getString(1);
            } while (cursor.moveToNext());
        }
        if (species_name.trim().length() < 1) {
            species_name = marker_name;
        }
        return species_name;
    }
    /**
     * Only species whose sup_cate_id is the text "1" are returned, as (id, species_name) models.
     */
    public List<Model_For_All> get_all_speices(){
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =db.query(TABLE_CONTACTS13, new String[]{focal_spieces_meta_and_id,focal_spieces_meta_and_speciesname,focal_spieces_meta_and_icon, focal_spieces_meta_and_supcateid}, focal_spieces_meta_and_supcateid+" =? ",
                new String[]{String.valueOf("1")}, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(1));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        return contactList;

    }
    /**
     * Takes the newest Insert_User_Value row by Id. Position 1 (user_id) fills the model's name, 2
     * its track_id and 9 its servey_id as no_survey. The list holds one element, or none when the
     * table is empty.
     */
    public List<Model_For_All> get_track_survey(){
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();
        SQLiteDatabase db = this.getReadableDatabase();
        String  query="SELECT * FROM `"+TABLE_CONTACTS2+"`  order by "+Insert_User_Value_Id+" DESC LIMIT 1";
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.moveToFirst()) {
            do {
                Model_For_All contact = new Model_For_All(Integer.parseInt(cursor.getString(0)),cursor.getString(1));
                    contact.setTrack_id(cursor.getString(2));
                contact.setNo_survey(cursor.getString(9));
                contactList.add(contact);
            } while (cursor.moveToNext());

        }
        return contactList;
    }


    /**
     * Reads only the languages whose local id is 40 or 100. The constructor gets Language_Name,
     * Country_Id and Language_SortTrem, then the parsed id.
     */
    public List<Model_For_All> get_language()
    {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();

            String  query="select * From "+ TABLE_CONTACTS16+" where "+fia_language_master_id+" = 40 or "+fia_language_master_id+" =100";



            Cursor cursor = db.rawQuery(query,null);
            if (cursor.moveToFirst()) {
                do {
                    Model_For_All contact = new Model_For_All(cursor.getString(1),cursor.getString(2),cursor.getString(3),Integer.parseInt(cursor.getString(0)));
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
        return contactList;
    }

    // Returns the translated text for the selected language, or "" for the default language (id 40)
    public String get_Heading_MultiLang_other_lang(String connection_id,String connection_type_id){


        // The preference file "tracking_shared" and key "Language_id" are read through the static
        // context, so a helper must have been constructed first. An absent key counts as "40".
        String language_id = context.getSharedPreferences("tracking_shared", Context.MODE_PRIVATE).getString("Language_id","40");

        if (language_id.equals("40"))
        {
            return  "";
        }

        SQLiteDatabase db = this.getReadableDatabase();
        String Name="";
        String  query="select content From "+ TABLE_CONTACTS17+" where "+fia_master_language_data_connection_id+" = ? AND  "+fia_master_language_data_connection_type_id+" = ?  AND "+fia_master_language_data_language_id+" = ?;";


        // With no matching translation, or an exception while reading, Name stays "". When several
        // rows match, the last one wins.
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(connection_id), String.valueOf(connection_type_id), String.valueOf(language_id)});
        try
        {
            if (cursor.moveToFirst()) {
                do {
                    Name=cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            Log.d("Error",""+e);

        }
        cursor.close();
        return Name;
    }

    /**
     * Counts the translation rows stored for one language id; 0 means none of that language's
     * strings are in fia_master_language_data.
     */
    public int get_Heading_MultiLang_Count_lang(String language_id){


        SQLiteDatabase db = this.getReadableDatabase();
        String  query="select content From "+ TABLE_CONTACTS17+" where "+fia_master_language_data_language_id+" = ?;";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(language_id)});
        return cursor.getCount();

    }


    /**
     * Loads every heading and uses the translation found for its local id with connection type "3"
     * when one exists; otherwise the stored heading text is kept. Each row runs a nested query
     * through get_Heading_MultiLang_other_lang. An exception, such as a non-numeric id, ends the
     * loop and the entries built so far are returned.
     */
    public List<Model_Existing_User> get_Heading_other_lang(){

        List<Model_Existing_User> contactList= new ArrayList<Model_Existing_User>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor =db.query(TABLE_CONTACTS15, new String[]{fia_headings_id,fia_heading,fia_headings_string_name,fia_headings_icons, fia_headings_status,web_id }, null,
                null, null, null, null,null);
        try
        {
            if (cursor.moveToFirst()) {
                do {
                    String text=cursor.getString(1);
                    String translation=get_Heading_MultiLang_other_lang(""+cursor.getString(0),"3");
                    if (translation!=null && translation.length()>0)
                    {
                        text =translation;
                    }
                    Model_Existing_User contact = new Model_Existing_User(text, cursor.getString(2), cursor.getString(3), cursor.getString(4),Integer.parseInt(cursor.getString(0)));
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            Log.d("Error",""+e);

        }

        return contactList;
    }


    /**
     * Returns at most the first 20 species rows, as id, name, icon and sup_cate_id. Errors are
     * logged and the partial list is returned.
     */
    public List<Model_Existing_User> get_focal_speices_data(){
        List<Model_Existing_User> contactList= new ArrayList<Model_Existing_User>();

        SQLiteDatabase db = this.getReadableDatabase();


        String  query="SELECT * FROM `"+ TABLE_CONTACTS13+"` LIMIT 20";



        Cursor cursor = db.rawQuery(query,null);
        try
        {
            if (cursor.moveToFirst()) {
                do {
                    Model_Existing_User contact = new Model_Existing_User(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            Log.d("Error",""+e);

        }

        return contactList;
    }

    // Replaces the survey id with itself minus its first character
    public void stored_survey_value(String trackNumber,String surveyId) {

        SQLiteDatabase db = this.getReadableDatabase();


        ContentValues values = new ContentValues();
        // substring(1) throws StringIndexOutOfBoundsException when surveyId is empty. Only rows
        // with this track and exactly this survey value change. A survey id "~5" becomes "5" and
        // then no longer matches the "~%" pattern that Delete_insert_user_log deletes.
        values.put(Insert_User_Value_servey_id, ""+surveyId.substring(1));
        db.update(TABLE_CONTACTS2, values, Insert_User_Value_track_id +" = ? AND "+Insert_User_Value_servey_id+" = ?",
                new String[] { ""+trackNumber,""+surveyId});



    }

    /**
     * The same first-character drop applied to the focal species table, on rows that match the
     * track and the full survey id. An empty surveyId throws.
     */
    public void update_focal_value(String trackNumber,String surveyId) {

        SQLiteDatabase db = this.getReadableDatabase();


        ContentValues values = new ContentValues();
        values.put(focal_spieces_servey_id, ""+surveyId.substring(1));
        db.update(TABLE_CONTACTS11, values, focal_spieces_track_id +" = ? AND "+focal_spieces_servey_id+" = ?",
                new String[] { ""+trackNumber,""+surveyId});

    }
    /**
     * The same first-character drop applied to user_meta_data, matched on track_id and the full
     * servey_id.
     */
    public void update_user_meta_value(String trackNumber,String surveyId) {

        SQLiteDatabase db = this.getReadableDatabase();


        ContentValues values = new ContentValues();
        values.put(user_meta_data_servey_id, ""+surveyId.substring(1));
        db.update(TABLE_CONTACTS10, values, user_meta_data_track_id +" = ? AND "+user_meta_data_servey_id+" = ?",
                new String[] { ""+trackNumber,""+surveyId});

    }
    /**
     * The same first-character drop applied to Gps_Coordinate. Rows whose servey_id is NULL, such
     * as those from add_Gps_Coordinate, never match.
     */
    public void update_gps_cordiante_value(String trackNumber,String surveyId) {

        SQLiteDatabase db = this.getReadableDatabase();


        ContentValues values = new ContentValues();
        values.put(Gps_Coordinate_servey_id, ""+surveyId.substring(1));
        db.update(TABLE_CONTACTS4, values, Gps_Coordinate_track_id +" = ? AND "+Gps_Coordinate_servey_id+" = ?",
                new String[] { ""+trackNumber,""+surveyId});

    }
    // Deletes rows whose value in the given column starts with "~"
    public void Delete_insert_user_log(String Table_name,String coloum_name)
    {
        // The pattern is bound as a parameter, while the table and column names are joined in as
        // given. In LIKE, "%" matches any remainder, so "~12" and a bare "~" are both deleted.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Table_name, coloum_name + " like ? ",
                new String[]{String.valueOf("~%")});


    }

    /**
     * Identical to Delete_insert_user_log; the table and column come from the caller.
     */
    public void Delete_focal_log(String Table_name,String coloum_name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Table_name, coloum_name + " like ? ",
                new String[]{String.valueOf("~%")});


    }
    /**
     * Identical to Delete_insert_user_log; the table and column come from the caller.
     */
    public void Delete_suer_meta_log(String Table_name,String coloum_name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Table_name, coloum_name + " like ? ",
                new String[]{String.valueOf("~%")});


    }
    /**
     * Identical to Delete_insert_user_log; the table and column come from the caller.
     */
    public void Delete_Gps_Coordinate_log(String Table_name,String coloum_name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Table_name, coloum_name + " like ? ",
                new String[]{String.valueOf("~%")});


    }
/**
 * Sets web_id to "0" on tags whose web_id is exactly "10000". Every other tag is left untouched.
 */
public void update_Tag_value()
{
    SQLiteDatabase db = this.getReadableDatabase();

    ContentValues values = new ContentValues();
    values.put(web_id, "0");
    db.update(TABLE_CONTACTS9, values, web_id+" = ?",
            new String[] { "10000"});

}
    /**
     * Deletes rows whose chosen column holds exactly "10000". The match is equality, not LIKE, so
     * "100000" stays.
     */
    public void Delete_tag_details(String Table_name,String coloum_name)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Table_name, coloum_name + " = ? ",
                new String[]{String.valueOf("10000")});


    }
    /**
     * Tags of one plot mapped by position: id 0, markerloc 1, marker_name 2, marker_type 3. Errors
     * are logged and the partial list is returned.
     */
    public List<Model_Existing_User> get_selete_focal_data(String plot_id)
    {
        List<Model_Existing_User> contactList= new ArrayList<Model_Existing_User>();

        SQLiteDatabase db = this.getReadableDatabase();


        String  query="SELECT * FROM "+ TABLE_CONTACTS9+" where "+TagDetail_marker_plotid+"=?";



        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(plot_id)});
        try
        {
            if (cursor.moveToFirst()) {
                do {
                    Model_Existing_User contact = new Model_Existing_User(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            Log.d("Error",""+e);

        }

        return contactList;
    }

    /**
     * Builds each organisation from name (1), web_id read as an int (4), authentication_code (2)
     * and admin_id (3), following fia_orgdetial's column order.
     */
    public List<Model_For_All> get_fai_org_details()
    {
        List<Model_For_All> contactList= new ArrayList<Model_For_All>();

        SQLiteDatabase db = this.getReadableDatabase();


        String  query="SELECT * FROM "+ TABLE_CONTACTS19;



        Cursor cursor = db.rawQuery(query,null);
        try
        {
            if (cursor.moveToFirst()) {
                do {
                    Model_For_All contact = new Model_For_All(cursor.getString(1),cursor.getInt(4), cursor.getString(2), cursor.getString(3));
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
        }
        catch (Exception e)
        {
            Log.d("Error",""+e);

        }

        return contactList;
    }


    /**
     * Returns only the name column of every organisation row, in the order the cursor yields them.
     */
    public List<String> get_fai_org_details2()
    {

    List<String> contactList= new ArrayList<String>();

    SQLiteDatabase db = this.getReadableDatabase();
    String query2="SELECT  * FROM  "+TABLE_CONTACTS19;


    Cursor cursor = db.rawQuery(query2,null);
    int z=cursor.getCount();
    if (cursor.moveToFirst())
    {
        do {
            contactList.add(cursor.getString(1));
        } while (cursor.moveToNext());
    }
    cursor.close();
    return contactList;

}
}
