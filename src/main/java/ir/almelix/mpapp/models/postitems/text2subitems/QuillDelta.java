/*
 * Wraps the ordered list of text operations under the JSON key ops. toJson writes the whole tree,
 * nested attributes included, with a fresh Gson on each call.
 */
package ir.almelix.mpapp.models.postitems.text2subitems;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuillDelta implements Serializable {
    @SerializedName("ops")
    private List<DeltaOp> ops;

    public List<DeltaOp> getOps() {
        return ops;
    }

    public void setOps(List<DeltaOp> ops) {
        this.ops = ops;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
