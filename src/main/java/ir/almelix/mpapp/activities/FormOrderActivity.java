/*
 * Shows one form order and lets the user resubmit it. onCreate reads the form_order_id extra,
 * builds the screen with OrderActivity.openScreen, and requests FormOrder/get through
 * OrderActivity.send. The answer's data goes through FormOrder.fromJson into showFormOrder.
 * sendForm is a static entry point that submits a form through the same send helper and the same
 * callback type.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.databinding.ActivityOrdersBinding;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.almelix.mpapp.dataproviders.OrderActivityApiCallback;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.tapsell.plus.OfflineDAO;
import ir.tapsell.plus.StyleHelper;
import ir.tapsell.plus.ClickAction;

import java.util.HashMap;
import java.util.Map;

/**
 * One sent form (extra form_order_id, FormOrder/get): its values, status and the admin's answer.
 * Where the form allows it, the form is filled in again in the post screen for this order.
 */
public class FormOrderActivity extends AppCompatActivity {

    /** Told the form order the backend sends. */
    public interface FormOrderCallback {
        void onError(SimpleError error);

        void onSuccess(FormOrder formOrder);
    }

    ActivityOrdersBinding bind;
    OfflineDAO offlineDAO;
    RootConfig rootConfig;
    AppConfig appConfig;
    AppText appTexts;

    /**
     * Sends a filled form (Form/submit) as the user's form order; form_order_id is the order a
     * resubmit replaces, "0" for a new one. The answer's data is the form order's id. The post
     * screen's form calls this with the values of its fields, a JSON object of name to value.
     */
    public static void sendForm(AppCompatActivity activity, String formId, String formOrderId, String values,
                                OnlineDAO.BasicResponseListener listener) {
        // A static call has no screen fields, so the texts and config come from a new OfflineDAO.
        RootConfig root = new OfflineDAO(activity).getRootConfig();
        HashMap params = StyleHelper.mapOfPairs("packagename", "com.example.app", "form_id", formId);
        // A null or empty id becomes "0": a first submission that passes null sends form_order_id
        // "0".
        params.put("form_order_id", formOrderId == null || formOrderId.equals("") ? "0" : formOrderId);
        params.put("values", values);
        // send supplies its DAO to the lambda, which wraps the caller's listener in an
        // OrderActivityApiCallback.
        OrderActivity.send(activity, root.getAppText(), root.getAppConfig(), "Form", "submit", params,
                dao -> new OrderActivityApiCallback(dao, listener));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes "" in both the title and the request.
        String id = getIntent().getStringExtra("form_order_id");
        bind = OrderActivity.openScreen(this, getString(R.string.order_title, id == null ? "" : id));
        offlineDAO = new OfflineDAO(this);
        rootConfig = offlineDAO.getRootConfig();
        appConfig = rootConfig.getAppConfig();
        appTexts = rootConfig.getAppText();
        bind.loading.setVisibility(View.VISIBLE);
        OrderActivity.send(this, appTexts, appConfig, "FormOrder", "get", StyleHelper.mapOfPairs("packagename", "com.example.app", "form_order_id", id == null ? "" : id),
                dao -> new OrderActivityApiCallback(dao, new OnlineDAO.BasicResponseListener() {
                    @Override
                    public void onError2(SimpleError error) {
                        if (!isDestroyed()) {
                            bind.loading.setVisibility(View.GONE);
                            AppUtil.showSnackbar(appConfig, FormOrderActivity.this, bind.root, error.getErrorMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Bs5Response response) {
                        if (!isDestroyed()) {
                            showFormOrder(FormOrder.fromJson(response.getData()));
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        offlineDAO.close();
    }

    private void showFormOrder(FormOrder formOrder) {
        bind.loading.setVisibility(View.GONE);
        bind.actionbarTitle.setText(formOrder.getTitle());
        StringBuilder out = new StringBuilder();
        // The status line comes first, then the date, each on its own line.
        out.append(getString(R.string.order_status, formOrder.getStatus())).append('\n').append(formOrder.getDate()).append('\n');
        // The values are read as a JSON object, one "key: value" line per field. A primitive is
        // shown as a plain string, so {"size":"L"} gives "size: L". Arrays and objects are shown
        // as JSON text.
        try {
            JsonObject values = JsonParser.parseString(formOrder.getValues()).getAsJsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> field : values.entrySet()) {
                out.append(field.getKey()).append(": ").append(field.getValue().isJsonPrimitive()
                        ? field.getValue().getAsString() : field.getValue().toString()).append('\n');
            }
        } catch (RuntimeException e) {
            // If parsing fails, for example because the text isn't JSON or isn't an object, the
            // raw values string is shown instead.
            out.append(formOrder.getValues()).append('\n');
        }
        out.append(formOrder.getAdminNote());
        // Trimming drops the trailing newline, for example when the admin note is empty.
        bind.details.setText(out.toString().trim());
        // The resubmit button appears only when canResubmit is 1; any other value leaves it
        // hidden.
        if (formOrder.getCanResubmit() != 1) {
            return;
        }
        bind.actionBtn.setVisibility(View.VISIBLE);
        bind.actionBtn.setText(R.string.form_order_resubmit);
        bind.actionBtn.setOnClickListener(new ClickAction() {
            @Override
            public void onAction() {
                // These extras tell PostActivity to open the form directly as a resubmit of this
                // order. The ids travel as strings, like sendForm's parameters. finish() removes
                // this order screen from the back stack.
                Intent intent = new Intent(FormOrderActivity.this, PostActivity.class);
                intent.putExtra("for_direct_form_present", true);
                intent.putExtra("form_id", String.valueOf(formOrder.getFormId()));
                intent.putExtra("form_order_id", String.valueOf(formOrder.getId()));
                intent.putExtra("form_resubmit", "1");
                startActivity(intent);
                finish();
            }
        });
    }
}
