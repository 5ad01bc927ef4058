/*
 * Describes a GraphQL mutation for the Apollo Kotlin client that adds items to a cart and reads
 * back the updated cart and any user errors. An instance holds only the two variables.
 * serializeVariables writes those variables through the generated variables adapter, and adapter()
 * parses the reply into the nested Data classes. rootField builds the compiled selection tree from
 * the generated selections. id, document and name return the companion constants, so instances
 * differ only in their variables. The nested classes mirror the selection set in
 * OPERATION_DOCUMENT field by field, so a change to one needs matching changes to the other and to
 * the adapters.
 */
package com.valsaro.feature.commerce.queries

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.valsaro.feature.commerce.queries.adapter.AddProductToCartMutation_ResponseAdapter
import com.valsaro.feature.commerce.queries.adapter.AddProductToCartMutation_VariablesAdapter
import com.valsaro.feature.commerce.queries.selections.AddProductToCartMutationSelections
import com.valsaro.feature.commerce.queries.type.CartItemInput
import com.valsaro.feature.commerce.queries.type.CartUserInputErrorType
import java.io.IOException

/**
 * The two properties fill $cartId and $cartItems; as a data class, two mutations with equal ids
 * and item lists compare equal.
 */
data class AddProductToCartMutation(
  val cartId: String,
  val cartItems: List<CartItemInput>
) : Mutation<AddProductToCartMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AddProductToCartMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = AddProductToCartMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Mutation type; its selections must stay in
   * step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.valsaro.feature.commerce.queries.type.Mutation.type)
    .selections(AddProductToCartMutationSelections.__root)
    .build()

  /**
   * Nullable, so callers must check it before reading cart or user_errors.
   */
  data class Data(
    val addProductsToCart: AddProductsToCart?
  ) : Mutation.Data

  /**
   * user_errors is a non-null list, so no reported errors shows up as an empty list, never null.
   */
  data class AddProductsToCart(
    val cart: Cart,
    val user_errors: List<User_error>
  )

  data class User_error(
    val code: CartUserInputErrorType,
    /**
     * The error message
     */
    val message: String
  )

  data class Cart(
    /**
     * The unique ID for a `Cart` object
     */
    val id: String,
    val prices: Prices?,
    /**
     *  An array of products that have been added to the cart
     */
    val items: List<Item>?
  )

  data class Prices(
    val subtotal_excluding_tax: Subtotal_excluding_tax?,
    /**
     * Subtotal minus general discount
     */
    val subtotal_with_discount_excluding_tax: Subtotal_with_discount_excluding_tax?,
    val subtotal_including_tax: Subtotal_including_tax?,
    /**
     * Tax amount
     */
    val applied_taxes: List<Applied_tax>?
  )

  data class Subtotal_excluding_tax(
    val value: Double?
  )

  data class Subtotal_with_discount_excluding_tax(
    val value: Double?
  )

  data class Subtotal_including_tax(
    val value: Double?
  )

  data class Applied_tax(
    val amount: Amount
  )

  data class Amount(
    val value: Double?
  )

  /**
   * quantity is a Double, not an Int, so a count of two arrives as 2.0.
   */
  data class Item(
    val uid: String,
    /**
     * The quantity of this item in the cart.
     */
    val quantity: Double,
    val product: Product,
    val prices: Prices1?
  )

  data class Product(
    val name: String?,
    val allow_modify_qty: Boolean?,
    val show_qty: Boolean?,
    val thumbnail: Thumbnail?
  )

  data class Thumbnail(
    val url: String?
  )

  /**
   * Holds per-item prices; the 1 suffix keeps it apart from the cart-level Prices, since both
   * fields are named prices in the query.
   */
  data class Prices1(
    val price: Price,
    val row_total: Row_total,
    val row_total_including_tax: Row_total_including_tax
  )

  data class Price(
    val value: Double?
  )

  data class Row_total(
    val value: Double?
  )

  data class Row_total_including_tax(
    val value: Double?
  )

  companion object {
    /**
     * Returned by id(); it must stay paired with OPERATION_DOCUMENT, since it names that exact
     * operation text.
     */
    const val OPERATION_ID: String =
        "43a60c1054e1529e0116aa5ff6a7b0e88909524ca520316f31bd1eb9f34825a0"

    const val OPERATION_NAME: String = "AddProductToCart"

    /**
     * The \$ escapes stop Kotlin string templating, so the GraphQL variable names reach the server
     * literally.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation AddProductToCart(\$cartId: String!, \$cartItems: [CartItemInput!]!) { addProductsToCart(cartId: \$cartId, cartItems: \$cartItems) { cart { id prices { subtotal_excluding_tax { value } subtotal_with_discount_excluding_tax { value } subtotal_including_tax { value } applied_taxes { amount { value } } } items { uid quantity product { name allow_modify_qty show_qty thumbnail { url } } prices { price { value } row_total { value } row_total_including_tax { value } } } } user_errors { code message } } }"
  }
}
