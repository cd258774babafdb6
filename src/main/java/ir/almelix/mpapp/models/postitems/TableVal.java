package ir.almelix.mpapp.models.postitems;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A table block. table_data is a JSON array of rows, each an array of cell texts; the first row is the header.
 * Every field is a string that reads as "" when the JSON leaves it out.
 */
public class TableVal implements Serializable {
    @SerializedName("table_data")
    private String tableData = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("header_color")
    private String headerColor = "";
    @SerializedName("header_background_color")
    private String headerBackgroundColor = "";
    @SerializedName("border_color")
    private String borderColor = "";
    @SerializedName("radius")
    private String radius = "";
    @SerializedName("margin")
    private String margin = "";
    @SerializedName("margin_bottom")
    private String marginBottom = "";

    public static TableVal fromJson(String json) {
        return new Gson().fromJson(json, TableVal.class);
    }

    public String getTableData() {
        return tableData;
    }

    public String getColor() {
        return color;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getRadius() {
        return radius;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }
}
