/*
 * Stands in for part of the app's own backend server, which can't be had here: the shape of its
 * read-only data (loaded from data.json) and of the records it keeps in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The read-only data of the stand-in (data.json) and its record types. All fields are plain and
 * public, so a test may adjust them directly.
 */
public class Data {

    /** The release offered by system/app/queryVersionUpdate.do. */
    public Version version;
    /** File name of the APK the tools module advertises; served from the stand-in's root. */
    public String advertApk;
    /** Domain lists: type 1 majors (also the home majors grid), 2 vocations, 3 domains. */
    public List<Item> majors = new ArrayList<>();
    public List<Item> vocations = new ArrayList<>();
    public List<Item> domains = new ArrayList<>();
    public List<String> universities = new ArrayList<>();
    /** Accounts present when the server starts (copied into the server's user table). */
    public List<User> users = new ArrayList<>();
    /** Classes (班级) and topics (专题) share one id space. */
    public List<Category> classes = new ArrayList<>();
    public List<Category> topics = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();

    public static class Version {
        public int versionCode;
        public String versionName;
        public String content;
        /** APK file name, served under download/. */
        public String apk;
    }

    public static class Item {
        public int id;
        public String name;
    }

    public static class Category {
        public int id;
        public String title;
        public String description;
        /** Plain text. */
        public String summary;
        public String notice;
        /** Two decimals, "0.00" = free. */
        public String price = "0.00";
        public Integer majorId;
        public List<Integer> teachers = new ArrayList<>();
        public List<Integer> courses = new ArrayList<>();
        public String rongcloudGroupid;
        public String createTime;
    }

    public static class Course {
        public int id;
        public String title;
        /** HTML. */
        public String summary;
        /** User id of the teacher. */
        public int teacher;
        public String price = "0.00";
        public int seconds;
        /** "audio", "video" or "ppt": the course's main medium. */
        public String media;
        /** Number of slide images. */
        public int pptPages;
        public Integer majorId;
        public Integer vocationId;
        public Integer domainId;
        public boolean linkInCourse;
        public int browseCount;
        public int watchCount;
        public String publishTime;
    }

    public static class Comment {
        public int courseId;
        public int userId;
        public String content;
        public String createTime;
    }

    /** An account. Card rows are maps of their JSON keys, each with a numeric "id". */
    public static class User {
        public int id;
        public String uuid;
        public String mobile;
        /** MD5 of the password, or null when none is set. */
        public String password;
        public String name;
        /** Avatar: an upload key or an absolute URL; null = a generated default. */
        public String img;
        public int sex = 2;
        public String postName;
        public String orgName;
        public String phone;
        public String email;
        public int workingYear;
        public Integer provinceId;
        public String provinceName;
        public Integer cityId;
        public String cityName;
        public String introduce;
        public Integer majorId;
        public Integer vocationId;
        public Integer domainId;
        public boolean pubState;
        public String resumeRefreshTime;
        /** Bound third-party accounts: type ("wechat", "weibo") to openId. */
        public Map<String, String> thirdParty = new LinkedHashMap<>();
        public List<Map<String, Object>> educations = new ArrayList<>();
        public List<Map<String, Object>> works = new ArrayList<>();
        public List<Map<String, Object>> royals = new ArrayList<>();
        public List<Map<String, Object>> socialposts = new ArrayList<>();
        public List<Map<String, Object>> archives = new ArrayList<>();
        public String createTime;
    }

    /** A verification code sent for a purpose (login, bind, reset, mobile) to a mobile. */
    public static class Code {
        public String purpose;
        public String mobile;
        public String code;
        public long expiresAt;
        public boolean used;
    }

    public static class Subscription {
        public int userId;
        public int categoryId;
        /** "free" or the order number that paid for it. */
        public String via;
        public long createdAt;
    }

    public static class Order {
        public String orderNo;
        public String chargeId;
        public int userId;
        /** "course" or "class". */
        public String module;
        public int referId;
        public long amount;
        public String channel;
        public boolean paid;
        public long createdAt;
        public long paidAt;
    }

    public static class Upload {
        public String key;
        public String filename;
        public String contentType;
        public byte[] bytes;
    }

    public static class Feedback {
        public Integer userId;
        public String content;
        public long createdAt;
    }
}
