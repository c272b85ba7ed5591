/*
 * Groups serializable value types for analytics: two small data classes for a promotion and an ad
 * creative, and enums naming screens, item lists, actions, events and event parameters. None of
 * these types hold state or run logic; callers pick constants and pass them wherever events are
 * built. kotlinx.serialization writes an enum by its constant name unless told otherwise, so
 * renaming any constant here changes the encoded value.
 */
package app.norsanor.storelabcore.norsanor

import kotlinx.serialization.Serializable

class SLAnalytics{

    /**
     * Property names become the serialized field names, so nameVal here and locationVal in
     * Creative appear under exactly those spellings.
     */
    @Serializable
    data class Promotion(
        val id: String,
        val nameVal: String,
    )

    @Serializable
    data class Creative(
        val slot: Int,
        val name: String,
        val locationVal: String
    )


    @Serializable
    enum class Screen {
        HOME,
        SHOP,
        SEARCH,
        PRODUCT_COLLECTION,
        PRODUCT_DETAIL,
        CART,
        WISHLIST,
        ACCOUNT
    }

    @Serializable
    enum class ItemList {
        FEATURED_COLLECTION,
        RECOMMENDED_PRODUCTS
    }

    @Serializable
    enum class Action {
        COLLECTION,
        PRODUCT,
        WEBSITE,
        NAVIGATION
    }

    //commerce value to track

    @Serializable
     enum class Event {
        /**
         * Constants are written in lower snake_case because default enum serialization emits that
         * spelling as is.
         */
        add_payment_info,
        add_shipping_info,
        add_to_cart,
        add_to_wishlist,
        app_open,
        app_background,
        begin_checkout,
        login,
        purchase,
        refund,
        remove_from_cart,
        remove_from_wishlist,
        search,
        select_content,
        select_item,
        select_promotion,
        share,
        sign_up,
        view_cart,
        view_item,
        view_item_list,
        view_promotion,
        view_search_results,
        screen_view,
        ad_impression,
        campaign_details,
        generate_lead,
        spend_virtual_currency,
        unlock_achievement
    }

    @Serializable
    enum class Parameter {
         event,
         shop,
         device_id,
         user_id,
         notification_service_id,
         notification_app_id,
         app_type,
         affiliation,
         content_type,
         correlation_id,
         coupon,
         creative_name,
         creative_slot,
         currency,
         discount,
         index,
         items,
         item_brand,
         item_category,
         item_category2,
         item_category3,
         item_category4,
         item_category5,
         item_id,
         item_image,
         item_list_id,
         item_list_name,
         item_name,
         item_variant_id,
         item_variant_name,
         location_id,
         method,
         payment_type,
         price,
         promotion_id,
         promotion_name,
         quantity,
         screen_class,
         screen_name,
         search_term,
         session_id,
         shipping,
         shipping_tier,
         success,
         tax,
         transaction_id,
         value,
         ad_format,
         ad_platform,
         ad_source,
         ad_unit_name,
         aclid,
         campaign,
         cp1,
         content,
         medium,
         source,
         term,
         medium_version,
         medium_build,
         device_timestamp,
         virtual_currency_name,
        /**
         * Decoding or valueOf fails on a name not listed here; unknown is an ordinary constant,
         * not an automatic fallback.
         */
        unknown
    }
    @Serializable
    companion object {
        /**
         * As a const val, this is inlined at each use site, so changing it takes effect only where
         * callers are recompiled.
         */
        const val affiliation: String = "NorsaNor Mobile App"
    }

}
