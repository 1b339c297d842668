package com.galravo.module_orderCreate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_orderCreatePaper.base.activity.PaperAiOrderInsuranceListActivity;
import com.galravo.module_orderCreatePaper.newOrder.activity.PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity;
import com.galravo.testutil.Backend;
import com.galravo.testutil.Ui;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the order creation screens in tests: a logged-in salesman, pickers, form rows (waits, clicks, dialogs: Ui). */
final class CreationUi extends Ui {
    private CreationUi() {
    }

    /** Ui.login with the salesman's channel and organization (the order forms show them). */
    public static void login() {
        Ui.login();
        stand.backend.User user = Backend.user(Backend.USER);
        com.google.gson.JsonObject salesman = new com.google.gson.JsonObject();
        salesman.addProperty("name", user.name);
        salesman.addProperty("usr", user.username);
        salesman.addProperty("channel", "个险渠道");
        salesman.addProperty("organization", "北京分公司");
        prefs().setSalesman(salesman.toString());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity the given one asked to start (the way Android would) and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        // other intents (a permission request, a picture picker) may be started before it
        waitUntil(type.getSimpleName() + " started by " + from.getClass().getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return start(type, found[0]);
    }

    /** Opens a picker by clicking the view, then confirms it with its first option selected. */
    static void pickFirst(View picker) {
        click(picker);
        clickText(waitForDialog("确 定"), "确 定");
    }

    /** Opens a picker by clicking the view, turns its first wheel to the index and confirms it. */
    static void pick(View picker, int index) {
        click(picker);
        Dialog dialog = waitForDialog("确 定");
        com.galravo.stpickerview.view.WheelView wheel = wheel(dialog.getWindow().getDecorView());
        wheel.setCurrentItem(index);
        clickText(dialog, "确 定");
    }

    private static com.galravo.stpickerview.view.WheelView wheel(View view) {
        if (view instanceof com.galravo.stpickerview.view.WheelView) {
            return (com.galravo.stpickerview.view.WheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.galravo.stpickerview.view.WheelView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the product cell, picks the first product of the list it opens and hands it back; returns the list's intent. */
    static Intent pickFirstProduct(Activity form, View productCell) {
        click(productCell);
        Intent started = waitForStarted(form);
        PaperAiOrderInsuranceListActivity products = start(PaperAiOrderInsuranceListActivity.class, started);
        RecyclerView productList = products.findViewById(R.id.recyclerView);
        waitUntil("the products", () -> productList.getAdapter() != null && productList.getAdapter().getItemCount() > 1);
        click(itemView(productList, 0));
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        return started;
    }

    /** Clicks the insured-person cell, ticks the first person of the list it opens and hands it back. */
    static void pickFirstInsuredPerson(Activity form, View personCell) {
        click(personCell);
        Intent started = waitForStarted(form);
        PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity persons =
                start(PaperNewAiOrderCustomerInfoInputInsuredPersonSelectedActivity.class, started);
        ((CheckBox) row(persons.findViewById(R.id.rcv_root), 0, R.id.cb_select)).setChecked(true);
        click(persons.findViewById(R.id.tv_title_right));
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
    }

    /**
     * Fills the first main-insurance row of the fill-in screen (first product and payment method,
     * 5000 a period, 100000 insured, first insured person), confirms it and hands it back.
     */
    static void fillMainInsurance(Activity insurances, Intent fillInStarted, Activity fillIn) {
        RecyclerView fillList = fillIn.findViewById(R.id.rcv_root);
        pickFirstProduct(fillIn, row(fillList, 0, R.id.ctv_main_insurance_product_name));
        pickFirst(row(fillList, 0, R.id.ctv_main_insurance_payment_method));
        type(row(fillList, 0, R.id.et_main_insurance_payment_amount_of_each_period), "5000");
        type(row(fillList, 0, R.id.et_main_insurance_insured_amount), "100000");
        pickFirstInsuredPerson(fillIn, row(fillList, 0, R.id.ctv_main_insurance_insured_person));
        click(row(fillList, fillList.getAdapter().getItemCount() - 1, R.id.btn_confirm));
        shadowOf(insurances).receiveResult(fillInStarted, Activity.RESULT_OK, shadowOf(fillIn).getResultIntent());
    }

    /** Taps "confirm and create" in the last row of the confirm screen and answers its question with confirm. */
    static void confirmAndCreate(Activity confirm) {
        RecyclerView confirmList = confirm.findViewById(R.id.rcv_root);
        click(row(confirmList, confirmList.getAdapter().getItemCount() - 1, R.id.btn_confirm_and_create));
        clickText(waitForDialog("请务必确保"), confirm.getString(R.string.confirm));
    }

    /** The list row at the position (scrolled into view first). */
    static View itemView(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("row " + position + " is not laid out");
        }
        return holder.itemView;
    }

    /** The view with the id inside the list row at the position (scrolled into view first). */
    @SuppressWarnings("unchecked")
    static <V extends View> V row(RecyclerView list, int position, int id) {
        return (V) itemView(list, position).findViewById(id);
    }

    static void type(TextView field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }
}
