/*
 * Updates the cart shipping screen after an address submit, working on the fragment of its
 * SubmitAddressClick host. It either shows a no-changes snackbar or, once an address is saved,
 * shows a success snackbar. On a save it also swaps the info box for the filled address box and
 * copies the saved province, city, address, receiver, phone and postal code into it.
 */
package ir.almelix.mpapp.fragments.cart;

import android.view.View;

import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.models.ShippingDataObject;

public final class ShippingAddressCallback {
    public final CartShippingFragment.SubmitAddressClick host;

    public ShippingAddressCallback(CartShippingFragment.SubmitAddressClick host) {
        this.host = host;
    }

    public final void showNoChangesMessage() {
        AppUtil.showSnackbar(
                CartShippingFragment.configOf(this.host.fragment),
                CartShippingFragment.activityOf(this.host.fragment),
                this.host.fragment.bind.root,
                CartShippingFragment.stringsOf(this.host.fragment).getAddressHasNoChanges()
        );
    }

    public final void onAddressSaved(ShippingDataObject shippingData) {
        AppUtil.showSnackbar(
                1,
                CartShippingFragment.configOf(this.host.fragment),
                CartShippingFragment.activityOf(this.host.fragment),
                this.host.fragment.bind.root,
                CartShippingFragment.stringsOf(this.host.fragment).getAddressSubmittedSuccessfully()
        );
        this.host.fragment.bind.addressBox.setVisibility(View.VISIBLE);
        this.host.fragment.bind.infoAddressBox.setVisibility(View.GONE);
        // The button label changes so the same button now offers to change the address and
        // receiver.
        this.host.fragment.bind.addressChangesBtnText.setText(CartShippingFragment.stringsOf(this.host.fragment).getChangeAddressAndReceiver());
        this.host.fragment.bind.provinceData.setText(shippingData.getShippingProvince());
        this.host.fragment.bind.cityData.setText(shippingData.getShippingCity());
        this.host.fragment.bind.addressData.setText(shippingData.getShippingAddress());
        this.host.fragment.bind.receiverData.setText(shippingData.getShippingName());
        this.host.fragment.bind.phoneData.setText(shippingData.getShippingPhone());
        this.host.fragment.bind.postalCodeData.setText(shippingData.getShippingPostalCode());
        // The flag is set before updateSummary runs, so anything that reads it during that call
        // already sees the address as entered.
        this.host.fragment.isAddressEntered = true;
        CartShippingFragment.updateSummary(host.fragment);
    }
}
