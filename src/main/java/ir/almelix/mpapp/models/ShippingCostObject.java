package ir.almelix.mpapp.models;


/**
 * The shipping cost the backend works out for the cart.
 */
public class ShippingCostObject {
}
