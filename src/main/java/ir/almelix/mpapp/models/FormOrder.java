package ir.almelix.mpapp.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An order made through a form: the form filled in a post, its values as sent (a JSON object of
 * field name to value), its status and the answer of the admin. can_resubmit is 1 when the form
 * may be filled in again for this order.
 */
public class FormOrder {
    @SerializedName("id")
    private int id;
    @SerializedName("form_id")
    private int formId;
    @SerializedName("title")
    private String title = "";
    @SerializedName("values")
    private String values = "";
    @SerializedName("status")
    private String status = "";
    @SerializedName("admin_note")
    private String adminNote = "";
    @SerializedName("can_resubmit")
    private int canResubmit;
    @SerializedName("date")
    private String date = "";

    public static FormOrder fromJson(String json) {
        return new Gson().fromJson(json, FormOrder.class);
    }

    public static List<FormOrder> fromJsonArray(String json) {
        return new Gson().fromJson(json, new TypeToken<List<FormOrder>>(){}.getType());
    }

    public int getId() {
        return id;
    }

    public int getFormId() {
        return formId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getValues() {
        return values == null ? "" : values;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAdminNote() {
        return adminNote == null ? "" : adminNote;
    }

    public int getCanResubmit() {
        return canResubmit;
    }

    public String getDate() {
        return date == null ? "" : date;
    }
}
