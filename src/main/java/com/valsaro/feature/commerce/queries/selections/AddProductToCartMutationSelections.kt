/*
 * Describes the response of the addProductsToCart mutation as a tree of compiled field selections:
 * the updated cart with its id, price totals and taxes, each cart line with product details and
 * prices, and any user input errors. Small leaf lists are nested into larger ones through
 * selections(), and the tree ends in __root, the only public value, which binds the cartId and
 * cartItems variables to the mutation's arguments. Object properties initialize from top to
 * bottom, so each list must be declared after every list it nests, or it would read null.
 */
package com.valsaro.feature.commerce.queries.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.valsaro.feature.commerce.queries.type.AddProductsToCartOutput
import com.valsaro.feature.commerce.queries.type.Cart
import com.valsaro.feature.commerce.queries.type.CartItemInterface
import com.valsaro.feature.commerce.queries.type.CartItemPrices
import com.valsaro.feature.commerce.queries.type.CartPrices
import com.valsaro.feature.commerce.queries.type.CartTaxItem
import com.valsaro.feature.commerce.queries.type.CartUserInputError
import com.valsaro.feature.commerce.queries.type.CartUserInputErrorType
import com.valsaro.feature.commerce.queries.type.GraphQLBoolean
import com.valsaro.feature.commerce.queries.type.GraphQLFloat
import com.valsaro.feature.commerce.queries.type.GraphQLID
import com.valsaro.feature.commerce.queries.type.GraphQLString
import com.valsaro.feature.commerce.queries.type.Money
import com.valsaro.feature.commerce.queries.type.ProductImage
import com.valsaro.feature.commerce.queries.type.ProductInterface

object AddProductToCartMutationSelections {
  /**
   * Each Money field in this mutation requests only its value as a float and no currency, so
   * amounts read from this result carry no currency code.
   */
  private val subtotalExcludingTaxSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  private val subtotalWithDiscountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  private val subtotalIncludingTaxSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  private val amountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * applied_taxes is a nullable list of tax items, and any item that is present must carry a
   * non-null amount.
   */
  private val appliedTaxesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = Money.type.notNull()
    ).selections(amountSelections).build()
  )

  /**
   * Cart-level totals: three nullable Money subtotals (excluding tax, with discount excluding tax,
   * including tax) and the applied tax list, so a response may leave any of them null.
   */
  private val cartPricesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subtotal_excluding_tax",
      type = Money.type
    ).selections(subtotalExcludingTaxSelections).build(),
    CompiledField.Builder(
      name = "subtotal_with_discount_excluding_tax",
      type = Money.type
    ).selections(subtotalWithDiscountSelections).build(),
    CompiledField.Builder(
      name = "subtotal_including_tax",
      type = Money.type
    ).selections(subtotalIncludingTaxSelections).build(),
    CompiledField.Builder(
      name = "applied_taxes",
      type = CartTaxItem.type.list()
    ).selections(appliedTaxesSelections).build()
  )

  private val thumbnailSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Product details shown per line: the name, two nullable flags about quantity, and the thumbnail
   * url; none of them is required.
   */
  private val productSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "allow_modify_qty",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "show_qty",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnail",
      type = ProductImage.type
    ).selections(thumbnailSelections).build()
  )

  private val priceSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  private val rowTotalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  private val rowTotalIncludingTaxSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * Unlike the cart subtotals, every line price is declared non-null, so a prices object without
   * price, row_total or row_total_including_tax does not fit this shape, though prices itself
   * stays nullable.
   */
  private val itemPricesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "price",
      type = Money.type.notNull()
    ).selections(priceSelections).build(),
    CompiledField.Builder(
      name = "row_total",
      type = Money.type.notNull()
    ).selections(rowTotalSelections).build(),
    CompiledField.Builder(
      name = "row_total_including_tax",
      type = Money.type.notNull()
    ).selections(rowTotalIncludingTaxSelections).build()
  )

  /**
   * One entry per cart line. The uid, quantity and product are required, and quantity is typed as
   * a float rather than an integer.
   */
  private val itemsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uid",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product",
      type = ProductInterface.type.notNull()
    ).selections(productSelections).build(),
    CompiledField.Builder(
      name = "prices",
      type = CartItemPrices.type
    ).selections(itemPricesSelections).build()
  )

  /**
   * The cart requires only its id. The price totals and the item list are both nullable.
   */
  private val cartSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = CartPrices.type
    ).selections(cartPricesSelections).build(),
    CompiledField.Builder(
      name = "items",
      type = CartItemInterface.type.list()
    ).selections(itemsSelections).build()
  )

  /**
   * Each user error must have both an enum code and a message.
   */
  private val userErrorsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CartUserInputErrorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * user_errors is typed [CartUserInputError]!: list() wraps the element type first and notNull()
   * then marks the list itself, so the list must be present, possibly empty, while its elements
   * stay nullable. Swapping the two calls would instead give [CartUserInputError!].
   */
  private val addProductsToCartSelections: List<CompiledSelection> =
      listOf(
          CompiledField.Builder(
        name = "cart",
        type = Cart.type.notNull()
      ).selections(cartSelections).build(),
      CompiledField.Builder(
        name = "user_errors",
        type = CartUserInputError.type.list().notNull()
      ).selections(userErrorsSelections).build()
  )

  /**
   * The single root field is nullable. Its cartId and cartItems arguments are not literals; they
   * resolve from the operation variables of the same names when the field is read.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "addProductsToCart",
      type = AddProductsToCartOutput.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "cartId",
          value = CompiledVariable("cartId")
        ).build(),
        CompiledArgument.Builder(
          name = "cartItems",
          value = CompiledVariable("cartItems")
        ).build(),
      ))
      .selections(addProductsToCartSelections).build()
  )
}
