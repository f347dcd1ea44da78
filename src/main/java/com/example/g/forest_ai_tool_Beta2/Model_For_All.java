/*
 * Holds one record in memory for many different kinds of data: user profiles, map marker details,
 * tree and habitat survey answers, checkbox choices, track points, site rows, language entries,
 * admin login data and image list items. Each constructor except the empty one fills only the
 * fields of one record kind and leaves every other field at its Java default: null for references,
 * 0 for ints and false for the boolean. The getters and setters read and write single fields
 * directly, with no checks, conversion or copying. A getter therefore returns a useful value only
 * if the constructor used, or a later setter call, wrote that field.
 */
package com.example.g.forest_ai_tool_Beta2;

import java.util.ArrayList;

/**
 * The fields have no access modifier, so code in this package can read and write them directly as
 * well as through the accessors below.
 */
public class Model_For_All {
    /**
     * Id stays 0 when the chosen constructor does not set it, so 0 can mean either "never set" or
     * a stored id of 0.
     */
    int Id,image;
    /**
     * Every survey answer here is kept as a String, including those whose names suggest counts or
     * areas. Any parsing to numbers must happen in the caller.
     */
    String name,sub_cat_id,checkbox_name,checkbox_value,cat_id,type_id,input_value,
            et1,no_track,site_size,Android_ID,site_name,trees_80,trees_40,trees_10,saplings_check,
            tress_emerg_check,fallen_check,standing_check,woody_flower,woody_fruit,Epiphytic,Large_Vines,
            Fungal_Strands,Stems,Leeches,Earthworm,Sings_of,Signs_of_foraging,Signs_of_sightinf,Waterfalls_tv,
            Cascades_tv,Stream_river_tv,Pond_Lake_tv,Swamps_Pond_Lake_tv,Wet_wamps_tv,Rocky_Overhangs_tv,
            Rocky_Outcrops_tv,Gorges_Ravines_tv,Rough_tv,Grazing,Litter,Hunting,Agriculture,Logging,
    greass_area,curtains_area,Average_1,TagDetail_id,TagDetail_markerloc,TagDetail_marker_name,TagDetail_marker_type,
            TagDetail_marker_dis,TagDetail_marker_userid,TagDetail_marker_img_path,TagDetail_marker_plotid,
            TagDetail_marker_date,TagDetail_marker_status,web_id;
    /**
     * Set only by the three-argument image constructor and by setImage_box. It is kept as the same
     * array object that was passed in, so later changes by the caller to that array show up here.
     */
    int [] image_box;
    /**
     * No constructor fills this list, so it stays null until setImage_pth is called. The getter
     * returns the stored list itself, so adding to the returned list changes this object's state.
     */
    ArrayList<String> image_pth;
    /**
     * Defaults to false unless it is passed to the two-argument or five-argument constructor or
     * set through setSeleted_bool.
     */
    boolean seleted_bool;
    /**
     * user_id and User_id are separate fields. getUser_id and setUser_id use only User_id, and the
     * constructors differ in which of the two they fill.
     */
    String user_name,Organisation,Location,Email_et,Phone,Password,User_id,
            track_id,track_cat_id,lat_log,date_time,status,user_id,no_survey,
    String_name,Best_Icon,Levels,Content;
    /**
     * Filled together by the constructor that takes name, id, authentication_code and admin_id, or
     * one at a time through their setters.
     */
    String admin_id,authentication_code,Language_Name,Country_Id,Language_SortTrem;

    /**
     * Leaves every field at its default, for callers that fill the object only through setters.
     */
    public Model_For_All() {
    }

    /**
     * A named on/off item, for example new Model_For_All(true, "Grazing") gives name "Grazing" and
     * seleted_bool true, with Id 0.
     */
    public Model_For_All(boolean seleted_bool, String name) {
        this.seleted_bool = seleted_bool;
        this.name = name;
    }

    /**
     * The ten Strings are assigned to the TagDetail fields strictly by position (id, location,
     * name, type, dis, user id, image path, plot id, date, status). Swapping two arguments
     * therefore compiles but stores each value in the wrong field.
     */
    public Model_For_All(String tagDetail_id, String tagDetail_markerloc, String tagDetail_marker_name,
                         String tagDetail_marker_type, String tagDetail_marker_dis, String tagDetail_marker_userid, String tagDetail_marker_img_path, String tagDetail_marker_plotid, String tagDetail_marker_date, String tagDetail_marker_status

    ) {
        TagDetail_id = tagDetail_id;
        TagDetail_markerloc = tagDetail_markerloc;
        TagDetail_marker_name = tagDetail_marker_name;
        TagDetail_marker_type = tagDetail_marker_type;
        TagDetail_marker_dis = tagDetail_marker_dis;
        TagDetail_marker_userid = tagDetail_marker_userid;
        TagDetail_marker_img_path = tagDetail_marker_img_path;
        TagDetail_marker_plotid = tagDetail_marker_plotid;
        TagDetail_marker_date = tagDetail_marker_date;
        TagDetail_marker_status = tagDetail_marker_status;
    }

    /**
     * Has the same shape as the next constructor except for the first parameter. Passing an int
     * selects this one and fills Id, which leaves Android_ID null.
     */
    public Model_For_All(int id, String user_name, String organisation, String location, String email_et, String phone, String password, String user_id) {
        Id = id;
        this.user_name = user_name;
        Organisation = organisation;
        Location = location;
        Email_et = email_et;
        Phone = phone;
        Password = password;
        User_id = user_id;
    }

    /**
     * Passing a String first selects this overload, which stores that value in Android_ID and
     * leaves Id at 0. The user id goes into User_id, so getUser_id returns it.
     */
    public Model_For_All(String android_ID, String user_name, String organisation, String location, String email_et, String phone, String password, String user_id) {
        Android_ID = android_ID;
        this.user_name = user_name;
        Organisation = organisation;
        Location = location;
        Email_et = email_et;
        Phone = phone;
        Password = password;
        User_id = user_id;
    }

    /**
     * Seven Strings selects this overload. Note that the parameter order puts standing_check
     * before fallen_check. The other seven-argument overloads end in an int, so they are never
     * picked for seven Strings.
     */
    public Model_For_All(String trees_80, String trees_40, String trees_10,
                         String saplings_check, String tress_emerg_check,
                         String standing_check, String fallen_check) {
        this.trees_80 = trees_80;
        this.trees_40 = trees_40;
        this.trees_10 = trees_10;
        this.saplings_check = saplings_check;
        this.tress_emerg_check = tress_emerg_check;
        this.standing_check = standing_check;
        this.fallen_check = fallen_check;
    }

    /**
     * This is the only constructor that writes the same argument to both user_id and User_id, so
     * getUser_id works for these checkbox rows. The int id comes last, for example
     * ("u1","t1","c1","s1","Canopy","1","0",5) gives Id 5.
     */
    public Model_For_All( String user_id, String track_id, String cat_id,
                         String sub_cat_id, String checkbox_name,
                         String checkbox_value, String status,int id) {
        Id = id;
        this.user_id = user_id;
        this.track_id = track_id;
        this.cat_id = cat_id;
        this.sub_cat_id = sub_cat_id;
        this.checkbox_name = checkbox_name;
        this.checkbox_value = checkbox_value;
        this.status = status;
        User_id = user_id;
    }

    /**
     * The last parameter has the same name as the Best_Icon field, so "this." is needed to write
     * the field. A bare assignment would only set the parameter.
     */
    public Model_For_All(int id, String content, String levels,
                         String string_name, String Best_Icon) {
        Id = id;
        Content = content;
        Levels = levels;
        String_name = string_name;
        this.Best_Icon = Best_Icon;
    }

    /**
     * Five Strings select this overload. Id stays 0 and User_id stays null, so callers that need
     * them must use the setters.
     */
    public Model_For_All(String track_id, String no_survey, String date_time, String web_id, String site_name) {
        this.track_id = track_id;
        this.no_survey = no_survey;
        this.date_time = date_time;
        this.web_id = web_id;
        this.site_name = site_name;
    }
    /**
     * The final argument is stored only in User_id, which is the field getUser_id reads. The
     * lowercase user_id field stays null.
     */
    public Model_For_All(int id, String track_id, String track_cat_id,String lat_log, String date_time, String status,String user_id) {
        Id = id;
        this.track_id = track_id;
        this.track_cat_id = track_cat_id;
        this.lat_log = lat_log;
        this.date_time = date_time;
        this.status = status;
        User_id = user_id;
    }

    /**
     * The first argument is stored only in the lowercase user_id field. getUser_id reads User_id,
     * so it returns null for objects built here unless setUser_id is called.
     */
    public Model_For_All(String user_id, String site_name, String site_size,
                         String no_survey, String no_track,String status, int id) {
        this.user_id = user_id;
        this.site_name = site_name;
        this.site_size = site_size;
        this.no_survey = no_survey;
        this.no_track = no_track;
        this.status = status;
        Id = id;
    }
    /**
     * As with the site constructor above, the user id goes only into the lowercase field. This is
     * the only constructor that fills type_id, input_value and et1.
     */
    public Model_For_All(int id, String user_id, String cat_id,
                         String type_id, String input_value,
                         String track_id, String no_survey, String date_time, String et1) {
        Id = id;
        this.user_id = user_id;
        this.cat_id = cat_id;
        this.type_id = type_id;
        this.input_value = input_value;
        this.track_id = track_id;
        this.no_survey = no_survey;
        this.date_time = date_time;
        this.et1 = et1;
    }
    /**
     * The third argument is stored in lat_log and the fourth in status, so getLat_log returns the
     * value passed as site_loc.
     */
    public Model_For_All(int id , String treckId, String site_loc, String Status) {
        Id = id;
        this.track_id = treckId;
        this.lat_log = site_loc;
        this.status = Status;
    }

    /**
     * The int comes last, which sets this apart from the four-argument overload with the int first
     * and the one with the int second. For example ("English","1","en",3) fills the language
     * fields and sets Id 3.
     */
    public Model_For_All(String Language_Name, String Country_Id, String Language_SortTrem, int id) {
        this.Language_Name = Language_Name;
        this.Country_Id = Country_Id;
        this.Language_SortTrem = Language_SortTrem;
        this.Id = id;
    }

    /**
     * Matches the four-argument track constructor and also sets the selection flag, so list rows
     * can start out already checked.
     */
    public Model_For_All(int id , String treckId, String site_loc, String Status,boolean seleted_bool) {
        Id = id;
        this.track_id = treckId;
        this.lat_log = site_loc;
        this.status = Status;
        this.seleted_bool = seleted_bool;
    }

    public String getAuthentication_code() {
        return authentication_code;
    }

    public void setAuthentication_code(String authentication_code) {
        this.authentication_code = authentication_code;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }
    /**
     * Argument order is (String, int, String, String), which separates it from the other
     * four-argument overloads. The name goes into the same name field used by the image and
     * selection constructors.
     */
    public Model_For_All(String name, int Id, String authentication_code
            ,String admin_id
    ) {
        this.name = name;
        this.Id =Id;
        this.authentication_code =authentication_code;
        this.admin_id = admin_id;
    }

    public String getLanguage_Name() {
        return Language_Name;
    }

    public void setLanguage_Name(String language_Name) {
        Language_Name = language_Name;
    }

    public String getCountry_Id() {
        return Country_Id;
    }

    public void setCountry_Id(String country_Id) {
        Country_Id = country_Id;
    }

    public String getLanguage_SortTrem() {
        return Language_SortTrem;
    }

    public void setLanguage_SortTrem(String language_SortTrem) {
        Language_SortTrem = language_SortTrem;
    }

    /**
     * The TagDetail accessors below are the only way outside this package to read back the values
     * given to the ten-String constructor.
     */
    public String getTagDetail_id() {
        return TagDetail_id;
    }

    public void setTagDetail_id(String tagDetail_id) {
        TagDetail_id = tagDetail_id;
    }

    public String getTagDetail_markerloc() {
        return TagDetail_markerloc;
    }

    public void setTagDetail_markerloc(String tagDetail_markerloc) {
        TagDetail_markerloc = tagDetail_markerloc;
    }

    public String getTagDetail_marker_name() {
        return TagDetail_marker_name;
    }

    public void setTagDetail_marker_name(String tagDetail_marker_name) {
        TagDetail_marker_name = tagDetail_marker_name;
    }

    public String getTagDetail_marker_type() {
        return TagDetail_marker_type;
    }

    public void setTagDetail_marker_type(String tagDetail_marker_type) {
        TagDetail_marker_type = tagDetail_marker_type;
    }

    public String getTagDetail_marker_dis() {
        return TagDetail_marker_dis;
    }

    public void setTagDetail_marker_dis(String tagDetail_marker_dis) {
        TagDetail_marker_dis = tagDetail_marker_dis;
    }

    public String getTagDetail_marker_userid() {
        return TagDetail_marker_userid;
    }

    public void setTagDetail_marker_userid(String tagDetail_marker_userid) {
        TagDetail_marker_userid = tagDetail_marker_userid;
    }

    public String getTagDetail_marker_img_path() {
        return TagDetail_marker_img_path;
    }

    public void setTagDetail_marker_img_path(String tagDetail_marker_img_path) {
        TagDetail_marker_img_path = tagDetail_marker_img_path;
    }

    public String getTagDetail_marker_plotid() {
        return TagDetail_marker_plotid;
    }

    public void setTagDetail_marker_plotid(String tagDetail_marker_plotid) {
        TagDetail_marker_plotid = tagDetail_marker_plotid;
    }

    public String getTagDetail_marker_date() {
        return TagDetail_marker_date;
    }

    public void setTagDetail_marker_date(String tagDetail_marker_date) {
        TagDetail_marker_date = tagDetail_marker_date;
    }

    public String getTagDetail_marker_status() {
        return TagDetail_marker_status;
    }

    public void setTagDetail_marker_status(String tagDetail_marker_status) {
        TagDetail_marker_status = tagDetail_marker_status;
    }

    /**
     * web_id is set only by the five-String constructor and this setter.
     */
    public String getWeb_id() {
        return web_id;
    }

    public void setWeb_id(String web_id) {
        this.web_id = web_id;
    }

    public String getAverage_1() {
        return Average_1;
    }

    public void setAverage_1(String average_1) {
        Average_1 = average_1;
    }

    public String getGreass_area() {
        return greass_area;
    }

    public void setGreass_area(String greass_area) {
        this.greass_area = greass_area;
    }

    public String getCurtains_area() {
        return curtains_area;
    }

    public void setCurtains_area(String curtains_area) {
        this.curtains_area = curtains_area;
    }

    public String getLogging() {
        return Logging;
    }

    public void setLogging(String logging) {
        Logging = logging;
    }

    public String getAgriculture() {
        return Agriculture;
    }

    public void setAgriculture(String agriculture) {
        Agriculture = agriculture;
    }

    public String getHunting() {
        return Hunting;
    }

    public void setHunting(String hunting) {
        Hunting = hunting;
    }

    public String getLitter() {
        return Litter;
    }

    public void setLitter(String litter) {
        Litter = litter;
    }

    public String getGrazing() {
        return Grazing;
    }

    public void setGrazing(String grazing) {
        Grazing = grazing;
    }

    public String getRough_tv() {
        return Rough_tv;
    }

    public void setRough_tv(String rough_tv) {
        Rough_tv = rough_tv;
    }

    public String getGorges_Ravines_tv() {
        return Gorges_Ravines_tv;
    }

    public void setGorges_Ravines_tv(String gorges_Ravines_tv) {
        Gorges_Ravines_tv = gorges_Ravines_tv;
    }

    public String getRocky_Outcrops_tv() {
        return Rocky_Outcrops_tv;
    }

    public void setRocky_Outcrops_tv(String rocky_Outcrops_tv) {
        Rocky_Outcrops_tv = rocky_Outcrops_tv;
    }

    public String getRocky_Overhangs_tv() {
        return Rocky_Overhangs_tv;
    }

    public void setRocky_Overhangs_tv(String rocky_Overhangs_tv) {
        Rocky_Overhangs_tv = rocky_Overhangs_tv;
    }

    public String getWet_wamps_tv() {
        return Wet_wamps_tv;
    }

    public void setWet_wamps_tv(String wet_wamps_tv) {
        Wet_wamps_tv = wet_wamps_tv;
    }

    public String getSwamps_Pond_Lake_tv() {
        return Swamps_Pond_Lake_tv;
    }

    public void setSwamps_Pond_Lake_tv(String swamps_Pond_Lake_tv) {
        Swamps_Pond_Lake_tv = swamps_Pond_Lake_tv;
    }

    public String getPond_Lake_tv() {
        return Pond_Lake_tv;
    }

    public void setPond_Lake_tv(String pond_Lake_tv) {
        Pond_Lake_tv = pond_Lake_tv;
    }

    public String getStream_river_tv() {
        return Stream_river_tv;
    }

    public void setStream_river_tv(String stream_river_tv) {
        Stream_river_tv = stream_river_tv;
    }

    public String getCascades_tv() {
        return Cascades_tv;
    }

    public void setCascades_tv(String cascades_tv) {
        Cascades_tv = cascades_tv;
    }

    public String getWaterfalls_tv() {
        return Waterfalls_tv;
    }

    public void setWaterfalls_tv(String waterfalls_tv) {
        Waterfalls_tv = waterfalls_tv;
    }

    public String getSings_of() {
        return Sings_of;
    }

    public void setSings_of(String sings_of) {
        Sings_of = sings_of;
    }

    public String getSigns_of_foraging() {
        return Signs_of_foraging;
    }

    public void setSigns_of_foraging(String signs_of_foraging) {
        Signs_of_foraging = signs_of_foraging;
    }

    public String getSigns_of_sightinf() {
        return Signs_of_sightinf;
    }

    public void setSigns_of_sightinf(String signs_of_sightinf) {
        Signs_of_sightinf = signs_of_sightinf;
    }

    public String getEarthworm() {
        return Earthworm;
    }

    public void setEarthworm(String earthworm) {
        Earthworm = earthworm;
    }

    public String getLeeches() {
        return Leeches;
    }

    public void setLeeches(String leeches) {
        Leeches = leeches;
    }

    public String getStems() {
        return Stems;
    }

    public void setStems(String stems) {
        Stems = stems;
    }

    public String getFungal_Strands() {
        return Fungal_Strands;
    }

    public void setFungal_Strands(String fungal_Strands) {
        Fungal_Strands = fungal_Strands;
    }

    public String getLarge_Vines() {
        return Large_Vines;
    }

    public void setLarge_Vines(String large_Vines) {
        Large_Vines = large_Vines;
    }

    public String getEpiphytic() {
        return Epiphytic;
    }

    public void setEpiphytic(String epiphytic) {
        Epiphytic = epiphytic;
    }

    public String getWoody_flower() {
        return woody_flower;
    }

    public void setWoody_flower(String woody_flower) {
        this.woody_flower = woody_flower;
    }

    public String getWoody_fruit() {
        return woody_fruit;
    }

    public void setWoody_fruit(String woody_fruit) {
        this.woody_fruit = woody_fruit;
    }

    public String getTrees_80() {
        return trees_80;
    }

    public void setTrees_80(String trees_80) {
        this.trees_80 = trees_80;
    }

    public String getTrees_40() {
        return trees_40;
    }

    public void setTrees_40(String trees_40) {
        this.trees_40 = trees_40;
    }

    public String getTrees_10() {
        return trees_10;
    }

    public void setTrees_10(String trees_10) {
        this.trees_10 = trees_10;
    }

    public String getSaplings_check() {
        return saplings_check;
    }

    public void setSaplings_check(String saplings_check) {
        this.saplings_check = saplings_check;
    }

    public String getTress_emerg_check() {
        return tress_emerg_check;
    }

    public void setTress_emerg_check(String tress_emerg_check) {
        this.tress_emerg_check = tress_emerg_check;
    }

    public String getStanding_check() {
        return standing_check;
    }

    public void setStanding_check(String standing_check) {
        this.standing_check = standing_check;
    }

    public String getFallen_check() {
        return fallen_check;
    }

    public void setFallen_check(String fallen_check) {
        this.fallen_check = fallen_check;
    }

    /**
     * site_name is filled by both the five-String survey constructor and the site constructor.
     */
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

    /**
     * no_survey is shared by the survey, site and input-value constructors, so its meaning depends
     * on which one built the object.
     */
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

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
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

    public Model_For_All(String user_id) {
        User_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getOrganisation() {
        return Organisation;
    }

    public void setOrganisation(String organisation) {
        Organisation = organisation;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getEmail_et() {
        return Email_et;
    }

    public void setEmail_et(String email_et) {
        Email_et = email_et;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getTrack_cat_id() {
        return track_cat_id;
    }

    public void setTrack_cat_id(String track_cat_id) {
        this.track_cat_id = track_cat_id;
    }

    public String getLat_log() {
        return lat_log;
    }

    public void setLat_log(String lat_log) {
        this.lat_log = lat_log;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns User_id only. An object built by the site or input-value constructor returns null
     * here even though a user id was passed to it.
     */
    public String getUser_id() {
        return User_id;
    }

    public void setUser_id(String user_id) {
        User_id = user_id;
    }

    /**
     * Returns 0 for objects built by constructors that do not take an id, such as the tree-count
     * and marker constructors.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getBest_Icon() {
        return Best_Icon;
    }

    public void setBest_Icon(String best_Icon) {
        Best_Icon = best_Icon;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLevels() {
        return Levels;
    }

    public void setLevels(String levels) {
        Levels = levels;
    }

    public String getString_name() {
        return String_name;
    }

    public void setString_name(String string_name) {
        String_name = string_name;
    }



    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this object.
     */
    public int[] getImage_box() {
        return image_box;
    }

    public void setImage_box(int[] image_box) {
        this.image_box = image_box;
    }
    /**
     * Stores the icon resource int, the label and the array reference as given. Null is accepted
     * for name and image_box.
     */
    public Model_For_All(int image,String name,int [] image_box) {
        this.image = image;
        this.name = name;
        this.image_box = image_box;
    }
    /**
     * The same as the three-argument image constructor, but image_box stays null, so callers of
     * getImage_box must handle null.
     */
    public Model_For_All(int image,String name) {
        this.image = image;
        this.name = name;
    }


    public ArrayList<String> getImage_pth() {
        return image_pth;
    }

    public void setImage_pth(ArrayList<String> image_pth) {
        this.image_pth = image_pth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * Reads the flag that list code can toggle through setSeleted_bool. It is false for every
     * constructor that does not take it.
     */
    public boolean isSeleted_bool() {
        return seleted_bool;
    }

    public void setSeleted_bool(boolean seleted_bool) {
        this.seleted_bool = seleted_bool;
    }

    /**
     * Android_ID is filled only by the eight-argument constructor whose first parameter is a
     * String, or by this class's setter.
     */
    public String getAndroid_ID() {
        return Android_ID;
    }

    public void setAndroid_ID(String android_ID) {
        Android_ID = android_ID;
    }


    /**
     * type_id, input_value and et1 stay null unless the nine-argument constructor or their setters
     * fill them.
     */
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

    public String getEt1() {
        return et1;
    }

    public void setEt1(String et1) {
        this.et1 = et1;
    }

}
