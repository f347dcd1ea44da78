/*
 * Holds one row of data for several unrelated kinds of record (connection content, species, sites,
 * markers, tracks, checkbox answers and more) in one mutable object. Each constructor fills only
 * its own subset of fields and leaves the rest at Java defaults: null for strings, 0 for ints and
 * false for the boolean. The object does not record which constructor built it, so a caller must
 * know which getters carry values for a given instance. Constructors that take the Android ID as a
 * String convert it with Integer.parseInt, so bad input fails at construction.
 */
package com.example.g.forest_ai_tool_Beta2;

/**
 * Overloads differ by parameter count and by where the int appears, so Java picks the constructor
 * from the argument list alone. For example, (String,String,String,int) and
 * (String,String,String,String,int) fill different field groups.
 */
public class Model_Existing_User {


    /**
     * Filled only by the constructor whose first parameter is int id and which takes six Strings
     * after it; otherwise null until a setter runs.
     */
    String connection_id,connection_type_id,language_id,content_type,content;

    /**
     * connection_type_name and number come from the (String,String,String,int) constructor;
     * heading and string_name come from the four-String-then-int constructor.
     */
    String connection_type_name,number,heading,string_name;

    /**
     * species_name and sup_cate_id come only from the (int,String,String,String) constructor; icon
     * is also set by the heading constructor; sub_cat_id and the checkbox pair come only from the
     * constructor that starts with int id and takes eleven arguments.
     */
    String species_name,icon,sup_cate_id,sub_cat_id,checkbox_name,checkbox_value;

    /**
     * No constructor sets this flag, so every new object starts with false and only
     * setSeleted_bool changes it.
     */
    boolean Seleted_bool;

    /**
     * Set together only by the ten-String marker constructor.
     */
    String markerloc,marker_name,marker_type,marker_dis,marker_img_path,marker_plotid,marker_date;

    String site_id,site_location;

    /**
     * Set only by the eight-String constructor; the counts and size are kept as text and never
     * parsed here.
     */
    String site_name,site_size,no_survey,no_track,discription;

    String lat_log,track_cat_id;

    /**
     * status is set by every constructor except the species one; input_value, et1 and web_id come
     * only from the eleven-String constructor.
     */
    String type_id,input_value,track_id,servey_id,date,et1,status,web_id;

    String cat_id;


    /**
     * Stored as int although most constructors receive it as text; it stays 0 for objects built
     * without an Android ID.
     */
    int Android_ID;

    String user_id;

    /**
     * Set by the species, connection-type, content, heading and checkbox constructors; it stays 0
     * for the others.
     */
    int id;


    /**
     * Eleven Strings pick this overload. It is the only constructor that fills input_value, et1
     * and web_id.
     */
    public Model_Existing_User(String android_ID, String user_id, String cat_id, String type_id, String input_value, String track_id, String servey_id, String date, String et1, String status, String web_id) {
        // Integer.parseInt throws NumberFormatException for null, empty, non-digit or out-of-range
        // text. For example, "42" stores 42, while "4.2" or "" throws and no object is created.
        Android_ID = Integer.parseInt(android_ID);
        this.user_id = user_id;
        this.cat_id = cat_id;
        this.type_id = type_id;
        this.input_value = input_value;
        this.track_id = track_id;
        this.servey_id = servey_id;
        this.date = date;
        this.et1 = et1;
        this.status = status;
        this.web_id = web_id;
    }

    /**
     * Leaves status null, unlike every other constructor, so callers reading getStatus on these
     * objects get null.
     */
    public Model_Existing_User(int id,  String species_name, String icon, String sup_cate_id) {

        this.id = id;

        this.species_name = species_name;
        this.icon = icon;
        this.sup_cate_id = sup_cate_id;
    }

    /**
     * The trailing int selects this over the five-argument heading overload, which takes four
     * Strings before its int.
     */
    public Model_Existing_User(String connection_type_name, String number, String status, int id) {
        this.connection_type_name = connection_type_name;
        this.number = number;
        this.status = status;
        this.id = id;
    }

    /**
     * Seven Strings select this track-point overload. The content overload also has seven
     * parameters but starts with an int.
     */
    public Model_Existing_User(String android_ID, String type_id, String track_cat_id, String lat_log, String date, String status, String user_id) {
        Android_ID = Integer.parseInt(android_ID);

        this.type_id = type_id;
        this.track_cat_id = track_cat_id;
        this.lat_log = lat_log;
        this.date = date;
        this.status = status;
        this.user_id = user_id;
    }

    /**
     * The leading int distinguishes this from the seven-String track overload; argument order must
     * match exactly because all six trailing parameters are Strings.
     */
    public Model_Existing_User(int id, String connection_id, String connection_type_id, String language_id, String content_type, String content, String status) {
        this.id = id;
        this.connection_id = connection_id;
        this.connection_type_id = connection_type_id;
        this.language_id = language_id;
        this.content_type = content_type;
        this.content = content;
        this.status = status;
    }

    /**
     * The eight Strings must be passed in this exact order. Swapping, for example, site_size and
     * no_survey compiles but stores each value in the wrong field.
     */
    public Model_Existing_User(String android_ID, String user_id, String site_name, String site_size, String no_survey, String no_track, String status, String discription) {
        Android_ID = Integer.parseInt(android_ID);
        this.user_id = user_id;
        this.site_name = site_name;
        this.site_size = site_size;
        this.no_survey = no_survey;
        this.no_track = no_track;
        this.status = status;
        this.discription = discription;
    }

    /**
     * Five Strings select this site-location overload rather than the heading one, which ends in
     * an int.
     */
    public Model_Existing_User(String android_ID, String site_id, String site_location, String status, String user_id) {
        Android_ID = Integer.parseInt(android_ID);
        this.site_id = site_id;
        this.site_location = site_location;
        this.status = status;
        this.user_id = user_id;
    }

    public Model_Existing_User(String heading, String string_name, String icon, String status, int id) {
        this.heading = heading;
        this.string_name = string_name;
        this.icon = icon;
        this.status = status;
        this.id = id;
    }

    /**
     * Ten Strings select this marker overload. Note that user_id sits between marker_dis and
     * marker_img_path, not at the end.
     */
    public Model_Existing_User(String android_ID, String markerloc, String marker_name, String marker_type, String marker_dis, String user_id, String marker_img_path, String marker_plotid, String marker_date, String status) {
        Android_ID = Integer.parseInt(android_ID);
        this.markerloc = markerloc;
        this.marker_name = marker_name;
        this.marker_type = marker_type;
        this.marker_dis = marker_dis;
        this.user_id = user_id;
        this.marker_img_path = marker_img_path;
        this.marker_plotid = marker_plotid;
        this.marker_date = marker_date;
        this.status = status;
    }

    /**
     * id is assigned before the parse. If parseInt throws, the constructor still fails as a whole
     * and no partly filled object escapes.
     */
    public Model_Existing_User(int id,String android_ID, String user_id, String track_id, String cat_id, String sub_cat_id, String checkbox_name, String checkbox_value, String status, String servey_id, String date) {
        this.id=id;
        Android_ID = Integer.parseInt(android_ID);
        this.user_id = user_id;
        this.track_id = track_id;
        this.cat_id = cat_id;
        this.sub_cat_id = sub_cat_id;
        this.checkbox_name = checkbox_name;
        this.checkbox_value = checkbox_value;
        this.status = status;
        this.servey_id = servey_id;
        this.date = date;
    }



    /**
     * The connection getters return null unless the object came from the content constructor or
     * the matching setter was called.
     */
    public String getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(String connection_id) {
        this.connection_id = connection_id;
    }

    public String getConnection_type_id() {
        return connection_type_id;
    }

    public void setConnection_type_id(String connection_type_id) {
        this.connection_type_id = connection_type_id;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(String language_id) {
        this.language_id = language_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConnection_type_name() {
        return connection_type_name;
    }

    public void setConnection_type_name(String connection_type_name) {
        this.connection_type_name = connection_type_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getString_name() {
        return string_name;
    }

    public void setString_name(String string_name) {
        this.string_name = string_name;
    }

    /**
     * This getter and its setter are the only way the selection flag is read or changed.
     */
    public boolean isSeleted_bool() {
        return Seleted_bool;
    }

    public void setSeleted_bool(boolean seleted_bool) {
        Seleted_bool = seleted_bool;
    }

    public String getSpecies_name() {
        return species_name;
    }

    public void setSpecies_name(String species_name) {
        this.species_name = species_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSup_cate_id() {
        return sup_cate_id;
    }

    public void setSup_cate_id(String sup_cate_id) {
        this.sup_cate_id = sup_cate_id;
    }

    public String getSub_cat_id() {
        return sub_cat_id;
    }

    public void setSub_cat_id(String sub_cat_id) {
        this.sub_cat_id = sub_cat_id;
    }

    public String getCheckbox_name() {
        return checkbox_name;
    }

    public void setCheckbox_name(String checkbox_name) {
        this.checkbox_name = checkbox_name;
    }

    public String getCheckbox_value() {
        return checkbox_value;
    }

    public void setCheckbox_value(String checkbox_value) {
        this.checkbox_value = checkbox_value;
    }

    /**
     * Marker getters return null for objects not built with the marker constructor.
     */
    public String getMarkerloc() {
        return markerloc;
    }

    public void setMarkerloc(String markerloc) {
        this.markerloc = markerloc;
    }

    public String getMarker_name() {
        return marker_name;
    }

    public void setMarker_name(String marker_name) {
        this.marker_name = marker_name;
    }

    public String getMarker_type() {
        return marker_type;
    }

    public void setMarker_type(String marker_type) {
        this.marker_type = marker_type;
    }

    public String getMarker_dis() {
        return marker_dis;
    }

    public void setMarker_dis(String marker_dis) {
        this.marker_dis = marker_dis;
    }

    public String getMarker_img_path() {
        return marker_img_path;
    }

    public void setMarker_img_path(String marker_img_path) {
        this.marker_img_path = marker_img_path;
    }

    public String getMarker_plotid() {
        return marker_plotid;
    }

    public void setMarker_plotid(String marker_plotid) {
        this.marker_plotid = marker_plotid;
    }

    public String getMarker_date() {
        return marker_date;
    }

    public void setMarker_date(String marker_date) {
        this.marker_date = marker_date;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSite_location() {
        return site_location;
    }

    public void setSite_location(String site_location) {
        this.site_location = site_location;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_size() {
        return site_size;
    }

    public void setSite_size(String site_size) {
        this.site_size = site_size;
    }

    public String getNo_survey() {
        return no_survey;
    }

    public void setNo_survey(String no_survey) {
        this.no_survey = no_survey;
    }

    public String getNo_track() {
        return no_track;
    }

    public void setNo_track(String no_track) {
        this.no_track = no_track;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getLat_log() {
        return lat_log;
    }

    public void setLat_log(String lat_log) {
        this.lat_log = lat_log;
    }

    public String getTrack_cat_id() {
        return track_cat_id;
    }

    public void setTrack_cat_id(String track_cat_id) {
        this.track_cat_id = track_cat_id;
    }

    /**
     * Returns 0 both for objects built without an Android ID and for an ID genuinely parsed from
     * "0"; the two cases cannot be told apart here.
     */
    public int getAndroid_ID() {
        return Android_ID;
    }

    /**
     * Takes an int directly, so unlike the constructors it never parses and cannot throw.
     */
    public void setAndroid_ID(int android_ID) {
        Android_ID = android_ID;
    }

    /**
     * Returns 0 for objects from constructors that do not take an id.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getInput_value() {
        return input_value;
    }

    public void setInput_value(String input_value) {
        this.input_value = input_value;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getServey_id() {
        return servey_id;
    }

    public void setServey_id(String servey_id) {
        this.servey_id = servey_id;
    }

    /**
     * date is shared by the track, checkbox and eleven-String constructors. marker_date is a
     * separate field, so marker objects return null here.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEt1() {
        return et1;
    }

    public void setEt1(String et1) {
        this.et1 = et1;
    }

    /**
     * Returns null only for species objects or after setStatus(null), since every other
     * constructor assigns status.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Non-null only for objects from the eleven-String constructor or after setWeb_id.
     */
    public String getWeb_id() {
        return web_id;
    }

    public void setWeb_id(String web_id) {
        this.web_id = web_id;
    }
}
