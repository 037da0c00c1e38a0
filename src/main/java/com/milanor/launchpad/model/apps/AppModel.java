/*
 * Holds one launcher entry, either an app or a folder whose nested entries sit in apps. It moves
 * the entry between three forms: JSON through Gson field names, a local database row through the
 * Cursor constructor and toContentValues, and an Android Parcel through writeToParcel and the
 * Parcel constructor. Raw integer codes are kept as stored and only given meaning by getters, with
 * type going through AppType and isAppFolder through AppFolderType. Because getName, getIcon and
 * getUrl decorate or filter the stored value, they can differ from what toString, toContentValues
 * and the parcel carry.
 */
package com.milanor.launchpad.model.apps;

import android.content.ContentValues;
import android.database.Cursor;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.milanor.launchpad.http.parser.UrlAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppModel extends BaseObservable implements Parcelable {
    /**
     * getName puts this in front of the name of read-only folders.
     */
    private static final String UNICODE_CHAR_LOCK = "\uD83D\uDD12";

    /**
     * Nested entries, and the JSON may use either key. toContentValues does not write this list,
     * so database rows hold no children.
     */
    @SerializedName(value = "apps", alternate = { "children" })
    private List<AppModel> apps;
    @SerializedName("id")
    private long id;
    @SerializedName(value = "type", alternate = { "type_id" })
    private int type;
    @SerializedName("class_id")
    private long classId = -1;
    @SerializedName("app_source_id")
    private long appSourceId;

    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("is_folder")
    private int isFolder;
    @SerializedName("is_appfolder")
    private int isAppFolder;
    @SerializedName("action_flag")
    private int actionFlag;

    @JsonAdapter(UrlAdapter.class)
    @SerializedName("url")
    private String url;
    /**
     * Gson maps this by its field name, and it is also stored in the "_id" column and parcelled.
     */
    private String _id;
    /**
     * Both fields are transient, so Gson neither reads nor writes them. editable travels only
     * through the parcel, while parentId travels through the parcel and the database.
     */
    private transient boolean editable;
    private transient long parentId;

    public AppModel() {
        apps = new ArrayList<>();
    }

    /**
     * Reads one row by column name, so the cursor must already sit on a row and every listed
     * column must exist. classId, appSourceId and editable are not read, so they keep their
     * defaults.
     */
    public AppModel(Cursor cursor) {
        apps = new ArrayList<>();
        int mIdIndex = cursor.getColumnIndex("id"),
                _IdIndex = cursor.getColumnIndex("_id"),
                mNameIndex = cursor.getColumnIndex("name"),
                mIconIndex = cursor.getColumnIndex("icon"),
                mTypeIndex = cursor.getColumnIndex("type"),
                mIsFolderIndex = cursor.getColumnIndex("is_folder"),
                mIsAppFolderIndex = cursor.getColumnIndex("is_app_folder"),
                mActionFlagIndex = cursor.getColumnIndex("action_flag"),
                mParentAppId = cursor.getColumnIndex("parent_app_id"),
                mUrlIndex = cursor.getColumnIndex("url");

        id = cursor.getLong(mIdIndex);
        _id = cursor.getString(_IdIndex);
        name = cursor.getString(mNameIndex);
        icon = cursor.getString(mIconIndex);
        type = cursor.getInt(mTypeIndex);
        isFolder = cursor.getInt(mIsFolderIndex);
        isAppFolder = cursor.getInt(mIsAppFolderIndex);
        actionFlag = cursor.getInt(mActionFlagIndex);
        parentId = cursor.getLong(mParentAppId);
        url = cursor.getString(mUrlIndex);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later value.
     */
    public AppModel(Parcel in) {
        id = in.readLong();
        appSourceId = in.readLong();
        parentId = in.readLong();
        classId = in.readLong();
        _id = in.readString();
        name = in.readString();
        icon = in.readString();
        type = in.readInt();
        isFolder = in.readInt();
        isAppFolder = in.readInt();
        actionFlag = in.readInt();
        editable = in.readInt() == 1;
        url = in.readString();
        apps = new ArrayList<>();
        // Children are read back as AppModel through CREATOR, using this class's loader.
        in.readList(apps, getClass().getClassLoader());
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getClassId() {
        return classId;
    }

    public long getSourceId() {
        return appSourceId;
    }

    @Bindable
    public String getName() {
        // For example, an entry with is_app_folder 1 and name "Math" returns the lock constant
        // followed by "Math", while toString still returns plain "Math".
        if(isReadOnly()) {
            return UNICODE_CHAR_LOCK + name;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        // The prefix is added on every read. The stored value, the database row and the parcel all
        // keep the value without it.
        return "http:" + icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public AppType getType() {
        // Codes that no AppType lists, such as 5, map to NORMAL.
        return AppType.getType(type);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Bindable
    public boolean isSso() {
        AppType mType = getType();
        // For example, a stored type of 8 resolves to RDP, so the entry counts as SSO.
        return mType == AppType.BE_SSO
                || mType == AppType.LEGACY_SSO
                || mType == AppType.LTI_SSO
                || mType == AppType.RDP;
    }

    /**
     * Editable is determined by the local editable flag or the action flag (1, 3 or 6).
     *
     * @return true if the app is editable or false if not.
     */
    public boolean isEditable() {
        // For example, actionFlag 2 with no local flag gives false, while actionFlag 3 gives true
        // regardless of the local flag.
        return editable || actionFlag == 1 || actionFlag == 3 || actionFlag == 6;
    }

    /**
     * Set the local editable state.
     *
     * @param editable true for editable, false for not.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isReadOnly() {
        return isAppFolder == AppFolderType.READ_ONLY.getType();
    }

    public String getUrl() {
        // Only NORMAL entries expose their stored url, and that includes entries with unknown type
        // codes. Every other type yields an empty string.
        return getType() == AppType.NORMAL ? url : "";
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @Bindable
    public boolean isFolder() {
        return isFolder == 1;
    }

    public void setIsFolder(boolean isFolder) {
        this.isFolder = isFolder ? 1 : 0;
    }

    public List<AppModel> getApps() {
        return apps;
    }

    public void setApps(List<AppModel> apps) {
        this.apps = apps;
    }

    /**
     * The column names match those the Cursor constructor reads, so a row written here can be
     * rebuilt there. Children, classId, appSourceId and editable are left out.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("_id", _id);
        values.put("name", name);
        values.put("icon", icon);
        values.put("type", type);
        values.put("is_folder", isFolder);
        values.put("is_app_folder", isAppFolder);
        values.put("action_flag", actionFlag);
        values.put("parent_app_id", parentId);
        values.put("url", url);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(appSourceId);
        dest.writeLong(parentId);
        dest.writeLong(classId);
        dest.writeString(_id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(type);
        dest.writeInt(isFolder);
        dest.writeInt(isAppFolder);
        dest.writeInt(actionFlag);
        // Stored as 1 or 0 because the Parcel constructor reads it back with readInt.
        dest.writeInt(editable ? 1 : 0);
        dest.writeString(url);
        // Each child is written through its own writeToParcel, so a whole folder tree fits in one
        // parcel.
        dest.writeList(apps);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Android locates this by the CREATOR name to rebuild parcelled entries, including nested
     * children read by readList.
     */
    public static final Creator CREATOR = new Parcelable.Creator() {
        public AppModel createFromParcel(Parcel in) {
            return new AppModel(in);
        }

        public AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    };

    /**
     * Maps server type codes to kinds, where one kind may own several codes and the first listed
     * code is its primary one. For example, RDP owns 7 and 8. The optional format string takes one
     * or two arguments and is null for kinds built without one. NORMAL owns no codes and is only
     * returned as the fallback.
     */
    @SuppressWarnings("unused")
    public enum AppType {
        NORMAL,
        RDP("https://launchpad.milanor.com/clhtml5/%1$s/%2$s", 7, 8),
        LEGACY_SSO("https://launchpad.milanor.com/clsso/%1$d/%2$s", 9),
        BE_SSO(15),
        LTI_SSO("https://launchpad.milanor.com/ltisso/%1$d/%2$s", 16),
        MATH_XL("https://launchpad.milanor.com/pearson/mathxl/%d", 18),
        MATH_LAB("https://launchpad.milanor.com/pearson/mymathlab/%d", 19),
        CERTIFICATION("https://launchpad.milanor.com/custom/certification/%d", 20),
        FILES(22),
        LTI_LAUNCH("https://launchpad.milanor.com/genericoneroster/ltilaunch/%d", 28),
        PEARSON_APP("https://launchpad.milanor.com/custom/pearsonapapp/%d", 29, 33),
        STUDENT_SSO("https://launchpad.milanor.com/custom/naviancestudentsso/%d", 34),
        DELETE(- 1),
        REMOVE(- 2);

        private String url;
        private int[] types;

        AppType(int... types) {
            this.types = types;
        }

        AppType(String url, int... types) {
            this.url = url;
            this.types = types;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return types[0];
        }

        public static AppType getType(int type) {
            // Scans in declaration order and returns the first kind whose code list holds the
            // value. For example, 33 gives PEARSON_APP and -1 gives DELETE.
            for(AppType appType : values()) {
                if(appType.contains(type)) {
                    return appType;
                }
            }
            return NORMAL;
        }

        public boolean contains(int type) {
            boolean contains = false;
            for(int mType : types) {
                if(mType == type) {
                    contains = true;
                    break;
                }
            }
            return contains;
        }
    }

    /**
     * Values of the isAppFolder field; isReadOnly compares against READ_ONLY's value of 1.
     */
    public enum AppFolderType {
        NORMAL(0),
        READ_ONLY(1);

        private int type;

        AppFolderType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
