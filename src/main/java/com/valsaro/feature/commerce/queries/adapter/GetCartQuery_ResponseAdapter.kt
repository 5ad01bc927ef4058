/*
 * Turns the JSON of a cart query response into GetCartQuery model objects, and writes those
 * objects back out in the same shape. Data reads the top-level "cart" field and passes it to Cart.
 * Cart hands its items to Item and its cart-wide totals to Prices1. Item delegates to Prices,
 * Product and Error, and the price adapters end in Amount, Grand_total and Row_total, which each
 * hold a number and a currency. Each fromJson reads the fields of an object its caller has already
 * opened, nested objects are wrapped in obj() so they are opened and closed around the call, and
 * no adapter keeps state between calls.
 */
package com.valsaro.feature.commerce.queries.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.valsaro.feature.commerce.queries.GetCartQuery
import com.valsaro.feature.commerce.queries.type.CartItemErrorType
import com.valsaro.feature.commerce.queries.type.CurrencyEnum
import com.valsaro.feature.commerce.queries.type.adapter.CartItemErrorType_ResponseAdapter
import com.valsaro.feature.commerce.queries.type.adapter.CurrencyEnum_ResponseAdapter

/**
 * Holds one adapter per selection type of the query. Each adapter pairs a fromJson, which fills
 * local variables in a name-matching loop, with a toJson, which writes the same fields in the same
 * order.
 */
public object GetCartQuery_ResponseAdapter {
  public object Amount : Adapter<GetCartQuery.Amount> {
    /**
     * The order of this list matters. selectName returns the position of the matched name in this
     * list, and the when branches in fromJson are keyed to those positions, so reordering the list
     * without the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "currency",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Amount {
      // Locals start as null, so a field missing from the JSON leaves the matching constructor
      // argument null; both fields here are optional.
      var value: Double? = null

      var currency: CurrencyEnum? = null

      // Loops until selectName returns an index outside the listed ones, which ends the object's
      // fields. Fields may arrive in any order, and a repeated name overwrites the earlier value.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null currency become null instead of being passed to the enum
          // adapter.
          1 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Amount(
        value = value,
        currency = currency
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Amount,
    ) {
      // Writes the fields in RESPONSE_NAMES order. The caller must already have begun the
      // enclosing object, as obj() does for nested uses.
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  public object Applied_tax : Adapter<GetCartQuery.Applied_tax> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "label",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Applied_tax {
      var amount: GetCartQuery.Amount? = null

      var label: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Amount.obj() has no nullable() wrapper, so a tax entry whose amount is JSON null is
          // not accepted here.
          0 -> amount = Amount.obj().fromJson(reader, customScalarAdapters)
          1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Both fields are required: if the JSON lacks either one, !! throws NullPointerException and
      // the whole parse fails.
      return GetCartQuery.Applied_tax(
        amount = amount!!,
        label = label!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Applied_tax,
    ) {
      writer.name("amount")
      Amount.obj().toJson(writer, customScalarAdapters, value.amount)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
  }

  public object Cart : Adapter<GetCartQuery.Cart> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "items",
      "prices",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Cart {
      var id: String? = null

      var items: List<GetCartQuery.Item?>? = null

      var prices: GetCartQuery.Prices1? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Read this chain from the inside out. obj() parses one item object, nullable() allows
          // null entries, list() reads a JSON array of them, and the outer nullable() allows the
          // whole field to be null. For example, [null, {...}] gives a two-element list whose
          // first entry is null.
          1 -> items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          2 -> prices = Prices1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Only id is required. A cart object holding just an id yields Cart(id, null, null).
      return GetCartQuery.Cart(
        id = id!!,
        items = items,
        prices = prices
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Cart,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("items")
      // Uses the same adapter chain as fromJson, so a null list is written as JSON null and null
      // entries are written as null inside the array.
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
      writer.name("prices")
      Prices1.obj().nullable().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  public object Data : Adapter<GetCartQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "cart",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Data {
      var cart: GetCartQuery.Cart? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or missing cart yields Data(cart = null) rather than a failure, so callers must
          // handle a missing cart.
          0 -> cart = Cart.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Data(
        cart = cart
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Data,
    ) {
      // Writes only the field name and value; beginning and ending the surrounding object is left
      // to the caller.
      writer.name("cart")
      Cart.obj().nullable().toJson(writer, customScalarAdapters, value.cart)
    }
  }

  public object Error : Adapter<GetCartQuery.Error> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "code",
      "message",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Error {
      var code: CartItemErrorType? = null

      var message: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike currency, the code is read with the enum adapter and no nullable() wrapper, and
          // it is then required by !! at construction.
          0 -> code = CartItemErrorType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Error(
        code = code!!,
        message = message!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Error,
    ) {
      writer.name("code")
      CartItemErrorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * Has the same shape and field order as Amount but builds a separate model type, so a change to
   * one adapter does not carry over to the other.
   */
  public object Grand_total : Adapter<GetCartQuery.Grand_total> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "value",
      "currency",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Grand_total {
      var value: Double? = null

      var currency: CurrencyEnum? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Grand_total(
        value = value,
        currency = currency
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Grand_total,
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
    }
  }

  public object Item : Adapter<GetCartQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "uid",
      "prices",
      "product",
      "quantity",
      "errors",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Item {
      var uid: String? = null

      var prices: GetCartQuery.Prices? = null

      var product: GetCartQuery.Product? = null

      var quantity: Double? = null

      var errors: List<GetCartQuery.Error?>? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> uid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> prices = Prices.obj().nullable().fromJson(reader, customScalarAdapters)
          // product and quantity use non-nullable adapters and are required at construction, while
          // prices and errors may stay null.
          2 -> product = Product.obj().fromJson(reader, customScalarAdapters)
          3 -> quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Follows the same nesting as Cart's items: the errors field may be null, and so may
          // each entry in its array.
          4 -> errors = Error.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing uid, product or quantity makes !! throw, and that failure escapes through Cart
      // and Data, so the whole response fails to parse.
      return GetCartQuery.Item(
        uid = uid!!,
        prices = prices,
        product = product!!,
        quantity = quantity!!,
        errors = errors
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Item,
    ) {
      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)
      writer.name("prices")
      Prices.obj().nullable().toJson(writer, customScalarAdapters, value.prices)
      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)
      writer.name("quantity")
      // quantity is written with the non-nullable DoubleAdapter, matching how fromJson reads it.
      DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("errors")
      Error.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  public object Prices : Adapter<GetCartQuery.Prices> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "row_total",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Prices {
      var row_total: GetCartQuery.Row_total? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // row_total is required inside an item's prices object, even though Item accepts the
          // prices object itself being null.
          0 -> row_total = Row_total.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Prices(
        row_total = row_total!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Prices,
    ) {
      writer.name("row_total")
      Row_total.obj().toJson(writer, customScalarAdapters, value.row_total)
    }
  }

  /**
   * Handles the cart-level prices, which differ from the item-level Prices above: applied taxes
   * and a grand total instead of a row total.
   */
  public object Prices1 : Adapter<GetCartQuery.Prices1> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "applied_taxes",
      "grand_total",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Prices1 {
      var applied_taxes: List<GetCartQuery.Applied_tax?>? = null

      var grand_total: GetCartQuery.Grand_total? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same nesting as the item lists: the taxes field and each tax entry may be null, but a
          // present entry must carry both amount and label.
          0 -> applied_taxes = Applied_tax.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> grand_total = Grand_total.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Both fields are optional, so an empty prices object yields Prices1(null, null).
      return GetCartQuery.Prices1(
        applied_taxes = applied_taxes,
        grand_total = grand_total
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Prices1,
    ) {
      writer.name("applied_taxes")
      Applied_tax.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.applied_taxes)
      writer.name("grand_total")
      Grand_total.obj().nullable().toJson(writer, customScalarAdapters, value.grand_total)
    }
  }

  public object Product : Adapter<GetCartQuery.Product> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "sku",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Product {
      var name: String? = null

      var sku: String? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both product fields use the nullable string adapter, so an item's product may lack a
          // name or a sku.
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Product(
        name = name,
        sku = sku
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Product,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
    }
  }

  public object Row_total : Adapter<GetCartQuery.Row_total> {
    /**
     * Names currency first, so index 0 here means currency, whereas in Amount and Grand_total
     * index 0 means value. The when branches and toJson follow this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "currency",
      "value",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCartQuery.Row_total {
      var currency: CurrencyEnum? = null

      var value: Double? = null

      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currency = CurrencyEnum_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          1 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetCartQuery.Row_total(
        currency = currency,
        value = value
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetCartQuery.Row_total,
    ) {
      // Writes currency before value, mirroring RESPONSE_NAMES, so the output field order differs
      // from Amount and Grand_total.
      writer.name("currency")
      CurrencyEnum_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
