package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A form as the backend sends it (Form/get): its title and fields. title reads as "" and fields
 * as empty when the JSON leaves them out.
 */
public class FullFormVal implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title = "";
    @SerializedName("fields")
    private List<Field> fields = new ArrayList<>();

    public static FullFormVal fromJson(String json) {
        return new Gson().fromJson(json, FullFormVal.class);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<Field> getFields() {
        return fields == null ? new ArrayList<>() : fields;
    }

    /**
     * One field: type "text", "number", "select" (one of options) or "file" (an upload of at most
     * max_size megabytes); its value is sent under name.
     */
    public static class Field implements Serializable {
        @SerializedName("type")
        private String type = "";
        @SerializedName("name")
        private String name = "";
        @SerializedName("title")
        private String title = "";
        @SerializedName("required")
        private int required;
        @SerializedName("options")
        private List<String> options = new ArrayList<>();
        @SerializedName("max_size")
        private String maxSize = "";

        public String getType() {
            return type == null ? "" : type;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public int getRequired() {
            return required;
        }

        public List<String> getOptions() {
            return options == null ? new ArrayList<>() : options;
        }

        public String getMaxSize() {
            return maxSize == null ? "" : maxSize;
        }
    }
}
