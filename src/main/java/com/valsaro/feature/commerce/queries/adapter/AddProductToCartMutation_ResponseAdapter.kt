/*
 * Converts the JSON response of the add-to-cart mutation into AddProductToCartMutation model
 * objects and writes those objects back to JSON, with one adapter object per nested JSON object.
 * Reading starts at Data, and each adapter hands every nested field to the adapter for that
 * field's type. Those adapters are wrapped by obj() to open and close the JSON object, by
 * nullable() where JSON null is allowed and by list() for arrays, so control walks down through
 * Data, AddProductsToCart, Cart, Item, Product and the price objects. Every fromJson runs the same
 * loop over selectName and RESPONSE_NAMES, and every toJson writes its keys in RESPONSE_NAMES
 * order. The adapters hold no state beyond their immutable name lists, so the same objects serve
 * every call.
 */
package com.valsaro.feature.commerce.queries.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.valsaro.feature.commerce.queries.AddProductToCartMutation
import com.valsaro.feature.commerce.queries.type.CartUserInputErrorType
import com.valsaro.feature.commerce.queries.type.adapter.CartUserInputErrorType_ResponseAdapter

/**
 * Groups the adapters. Callers start at Data, but each nested adapter is public and can also be
 * used on its own.
 */
object AddProductToCartMutation_ResponseAdapter {
  /**
   * Reads the top-level data object, whose only field is the mutation result, and that result may
   * be JSON null.
   */
  object Data: Adapter<AddProductToCartMutation.Data> {
    /**
     * The index of each name here is the number matched in the when below, so adding or reordering
     * names requires renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("addProductsToCart")

    /**
     * Expects the reader to already be inside the data object. It reads keys until selectName
     * reports no further wanted key and leaves closing the object to the caller.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Data {
      var addProductsToCart: AddProductToCartMutation.AddProductsToCart? = null

      // selectName returns the index of the next wanted key in RESPONSE_NAMES, and any other
      // result ends the loop. Keys can arrive in any order, and if a key appears twice, the later
      // value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around AddProductsToCart.fromJson, and
          // nullable() returns null for a JSON null without calling it.
          0 -> addProductsToCart =
              AddProductsToCart.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing key leaves addProductsToCart null, which is the same result as an explicit JSON
      // null.
      return AddProductToCartMutation.Data(
        addProductsToCart = addProductsToCart
      )
    }

    /**
     * Writes only the names and values. The caller, or an obj() wrapper, must open the enclosing
     * JSON object before this call and close it afterwards.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Data
    ) {
      writer.name("addProductsToCart")
      // A null result is written as JSON null rather than left out, so the key is always present
      // in the output.
      AddProductsToCart.obj().nullable().toJson(writer, customScalarAdapters,
          value.addProductsToCart)
    }
  }

  /**
   * Reads the mutation result: the updated cart and the list of user errors, and both of them are
   * required.
   */
  object AddProductsToCart: Adapter<AddProductToCartMutation.AddProductsToCart> {
    val RESPONSE_NAMES: List<String> = listOf("cart", "user_errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.AddProductsToCart {
      var cart: AddProductToCartMutation.Cart? = null
      // The list itself is required, but its elements may be null, which is why the element type
      // is nullable.
      var userErrors: List<AddProductToCartMutation.User_error?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // cart is read without nullable(), so a JSON null here does not yield null; reading it
          // as an object fails instead.
          0 -> cart = Cart.obj().fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: User_error.obj() reads one error object,
          // nullable() allows a null element and list() reads the whole array. For example, [null,
          // {"code":…, "message":"x"}] gives a two-element list whose first entry is null.
          1 -> userErrors = User_error.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. If either key is missing, the !! throws NullPointerException and
      // the whole response fails to parse.
      return AddProductToCartMutation.AddProductsToCart(
        cart = cart!!,
        user_errors = userErrors!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.AddProductsToCart
    ) {
      writer.name("cart")
      Cart.obj().toJson(writer, customScalarAdapters, value.cart)

      writer.name("user_errors")
      // Must use the same wrapper chain as fromJson, so that the JSON written here reads back into
      // an equal value.
      User_error.obj().nullable().list().toJson(writer, customScalarAdapters,
          value.user_errors)
    }
  }

  /**
   * Reads one user error, made of a code and a message, and both are required.
   */
  object User_error: Adapter<AddProductToCartMutation.User_error> {
    val RESPONSE_NAMES: List<String> = listOf("code", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.User_error {
      var code: CartUserInputErrorType? = null
      var message: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The code is converted by the CartUserInputErrorType adapter, which is called without
          // obj() because this value is not a JSON object.
          0 -> code = CartUserInputErrorType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // StringAdapter is the non-null variant, so a JSON null message fails here rather than
          // at the !! below.
          1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing code or message key makes the matching !! throw.
      return AddProductToCartMutation.User_error(
        code = code!!,
        message = message!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.User_error
    ) {
      writer.name("code")
      CartUserInputErrorType_ResponseAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
  }

  /**
   * Reads the cart: a required id plus optional prices and items.
   */
  object Cart: Adapter<AddProductToCartMutation.Cart> {
    val RESPONSE_NAMES: List<String> = listOf("id", "prices", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Cart {
      // Stored under the local name cartId but passed to the id parameter.
      var cartId: String? = null
      var prices: AddProductToCartMutation.Prices? = null
      var items: List<AddProductToCartMutation.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter rejects JSON null, so the id must be present as a string.
          0 -> cartId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> prices = Prices.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // There are two nullable() layers. The inner one allows null entries in the array, and
          // the outer one allows the items field itself to be null, so items can be null, empty or
          // contain null entries.
          2 -> items = Item.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is enforced here; prices and items stay null when their keys are missing.
      return AddProductToCartMutation.Cart(
        id = cartId!!,
        prices = prices,
        items = items
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Cart
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("prices")
      Prices.obj().nullable().toJson(writer, customScalarAdapters, value.prices)

      writer.name("items")
      Item.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.items)
    }
  }

  /**
   * Reads the cart-level totals. Every field is optional, so a missing key never raises an error
   * here and just leaves that total null.
   */
  object Prices: Adapter<AddProductToCartMutation.Prices> {
    /**
     * These four names map to branches 0 to 3 below, and applied_taxes is the only list among
     * them.
     */
    val RESPONSE_NAMES: List<String> = listOf("subtotal_excluding_tax",
        "subtotal_with_discount_excluding_tax", "subtotal_including_tax", "applied_taxes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Prices {
      var subtotalExcludingTax: AddProductToCartMutation.Subtotal_excluding_tax? = null
      var subtotalWithDiscountExcludingTax: AddProductToCartMutation.Subtotal_with_discount_excluding_tax? = null
      var subtotalIncludingTax: AddProductToCartMutation.Subtotal_including_tax? = null
      var appliedTaxes: List<AddProductToCartMutation.Applied_tax?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> subtotalExcludingTax = Subtotal_excluding_tax.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> subtotalWithDiscountExcludingTax = Subtotal_with_discount_excluding_tax.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> subtotalIncludingTax = Subtotal_including_tax.obj().nullable().fromJson(reader, customScalarAdapters)
          // Uses the same double nullable() chain as Cart.items, so both the array and each tax
          // entry may be null.
          3 -> appliedTaxes = Applied_tax.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Prices(
        subtotal_excluding_tax = subtotalExcludingTax,
        subtotal_with_discount_excluding_tax = subtotalWithDiscountExcludingTax,
        subtotal_including_tax = subtotalIncludingTax,
        applied_taxes = appliedTaxes
      )
    }

    /**
     * Writes all four keys in RESPONSE_NAMES order, writing null totals as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Prices
    ) {
      writer.name("subtotal_excluding_tax")
      Subtotal_excluding_tax.obj().nullable().toJson(writer, customScalarAdapters,
          value.subtotal_excluding_tax)

      writer.name("subtotal_with_discount_excluding_tax")
      Subtotal_with_discount_excluding_tax.obj().nullable().toJson(writer,
          customScalarAdapters, value.subtotal_with_discount_excluding_tax)

      writer.name("subtotal_including_tax")
      Subtotal_including_tax.obj().nullable().toJson(writer, customScalarAdapters,
          value.subtotal_including_tax)

      writer.name("applied_taxes")
      Applied_tax.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.applied_taxes)
    }
  }

  /**
   * Reads an object holding one nullable number. Seven adapters in this file share this exact
   * shape but return different model types.
   */
  object Subtotal_excluding_tax: Adapter<AddProductToCartMutation.Subtotal_excluding_tax> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Subtotal_excluding_tax {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableDoubleAdapter accepts JSON null, and a numeric token such as 19 or 19.99 reads
          // as 19.0 or 19.99.
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the value key is absent, value is null, the same result as an explicit null.
      return AddProductToCartMutation.Subtotal_excluding_tax(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Subtotal_excluding_tax
    ) {
      writer.name("value")
      // A null value is written as JSON null, not omitted.
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Has the same single-value shape as Subtotal_excluding_tax but returns its own model type.
   */
  object Subtotal_with_discount_excluding_tax:
      Adapter<AddProductToCartMutation.Subtotal_with_discount_excluding_tax> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Subtotal_with_discount_excluding_tax {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Subtotal_with_discount_excluding_tax(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Subtotal_with_discount_excluding_tax
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Has the same single-value shape again, returning Subtotal_including_tax.
   */
  object Subtotal_including_tax: Adapter<AddProductToCartMutation.Subtotal_including_tax> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Subtotal_including_tax {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Subtotal_including_tax(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Subtotal_including_tax
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one applied tax. Unlike the subtotals, its amount object is required.
   */
  object Applied_tax: Adapter<AddProductToCartMutation.Applied_tax> {
    val RESPONSE_NAMES: List<String> = listOf("amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Applied_tax {
      var amount: AddProductToCartMutation.Amount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Amount.obj() has no nullable(), so amount must be a JSON object, although the number
          // inside it may still be null.
          0 -> amount = Amount.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing amount key makes the !! throw, which also fails the enclosing applied_taxes
      // list.
      return AddProductToCartMutation.Applied_tax(
        amount = amount!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Applied_tax
    ) {
      writer.name("amount")
      Amount.obj().toJson(writer, customScalarAdapters, value.amount)
    }
  }

  /**
   * Reads the tax amount's nullable number in the same way as the subtotal adapters.
   */
  object Amount: Adapter<AddProductToCartMutation.Amount> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Amount {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Amount(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Amount
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one cart line: uid, quantity and product are required, while prices is optional.
   */
  object Item: Adapter<AddProductToCartMutation.Item> {
    val RESPONSE_NAMES: List<String> = listOf("uid", "quantity", "product", "prices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Item {
      var uid: String? = null
      // quantity is a Double, so a JSON quantity of 2 reads as 2.0.
      var quantity: Double? = null
      var product: AddProductToCartMutation.Product? = null
      var prices: AddProductToCartMutation.Prices1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> uid = StringAdapter.fromJson(reader, customScalarAdapters)
          // DoubleAdapter is non-null, unlike the value adapters elsewhere in this file, so a JSON
          // null quantity fails here.
          1 -> quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> product = Product.obj().fromJson(reader, customScalarAdapters)
          3 -> prices = Prices1.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Applies three !! checks. Because items are read inside Cart.items, a line missing uid,
      // quantity or product fails the whole response, not just that line.
      return AddProductToCartMutation.Item(
        uid = uid!!,
        quantity = quantity!!,
        product = product!!,
        prices = prices
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Item
    ) {
      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)

      writer.name("quantity")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)

      writer.name("product")
      Product.obj().toJson(writer, customScalarAdapters, value.product)

      writer.name("prices")
      // prices may be null, and in that case it is written as JSON null.
      Prices1.obj().nullable().toJson(writer, customScalarAdapters, value.prices)
    }
  }

  /**
   * Reads product details, all four of which are optional.
   */
  object Product: Adapter<AddProductToCartMutation.Product> {
    val RESPONSE_NAMES: List<String> = listOf("name", "allow_modify_qty", "show_qty",
        "thumbnail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Product {
      var name: String? = null
      var allowModifyQty: Boolean? = null
      var showQty: Boolean? = null
      var thumbnail: AddProductToCartMutation.Thumbnail? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The flags are nullable, so an absent key and a null value both leave them null; null
          // is passed through rather than turned into false.
          1 -> allowModifyQty = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> showQty = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // thumbnail may be null, and its url may also be null, so a missing image can show up at
          // either level.
          3 -> thumbnail = Thumbnail.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Product(
        name = name,
        allow_modify_qty = allowModifyQty,
        show_qty = showQty,
        thumbnail = thumbnail
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Product
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("allow_modify_qty")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_modify_qty)

      writer.name("show_qty")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.show_qty)

      writer.name("thumbnail")
      Thumbnail.obj().nullable().toJson(writer, customScalarAdapters,
          value.thumbnail)
    }
  }

  /**
   * Reads the thumbnail object with a nullable url.
   */
  object Thumbnail: Adapter<AddProductToCartMutation.Thumbnail> {
    val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Thumbnail {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Thumbnail(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Thumbnail
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the per-item prices behind Item.prices. Unlike the cart-level Prices, all three members
   * are required objects, though the number inside each may be null.
   */
  object Prices1: Adapter<AddProductToCartMutation.Prices1> {
    val RESPONSE_NAMES: List<String> = listOf("price", "row_total",
        "row_total_including_tax")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Prices1 {
      var price: AddProductToCartMutation.Price? = null
      var rowTotal: AddProductToCartMutation.Row_total? = null
      var rowTotalIncludingTax: AddProductToCartMutation.Row_total_including_tax? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // None of these three reads use nullable(), so a JSON null for price, row_total or
          // row_total_including_tax fails inside obj().
          0 -> price = Price.obj().fromJson(reader, customScalarAdapters)
          1 -> rowTotal = Row_total.obj().fromJson(reader, customScalarAdapters)
          2 -> rowTotalIncludingTax =
              Row_total_including_tax.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing key makes its !! throw. Since Prices1 is read inside Item, which is read inside
      // Cart, one incomplete item price fails the whole response.
      return AddProductToCartMutation.Prices1(
        price = price!!,
        row_total = rowTotal!!,
        row_total_including_tax = rowTotalIncludingTax!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Prices1
    ) {
      writer.name("price")
      Price.obj().toJson(writer, customScalarAdapters, value.price)

      writer.name("row_total")
      Row_total.obj().toJson(writer, customScalarAdapters, value.row_total)

      writer.name("row_total_including_tax")
      Row_total_including_tax.obj().toJson(writer, customScalarAdapters,
          value.row_total_including_tax)
    }
  }

  /**
   * Reads one nullable number into Price, with the same shape as the subtotal adapters.
   */
  object Price: Adapter<AddProductToCartMutation.Price> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Price {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Price(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Price
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one nullable number into Row_total, with the same shape as Price.
   */
  object Row_total: Adapter<AddProductToCartMutation.Row_total> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Row_total {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Row_total(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Row_total
    ) {
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Reads one nullable number into Row_total_including_tax, the last of the seven single-value
   * adapters.
   */
  object Row_total_including_tax: Adapter<AddProductToCartMutation.Row_total_including_tax> {
    val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AddProductToCartMutation.Row_total_including_tax {
      var value: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AddProductToCartMutation.Row_total_including_tax(
        value = value
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: AddProductToCartMutation.Row_total_including_tax
    ) {
      // This is the last key written, and as in every toJson here, the caller closes the enclosing
      // object.
      writer.name("value")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
