/*
 * Describes the cart query's result as nested compiled field selections: the cart id, each line
 * with its row total, product name and sku, quantity and item errors, and the cart-level taxes and
 * grand total. Smaller lists are built first and passed into larger ones through selections(),
 * ending in __root, which takes the cart id from a variable. Declaration order matters, because
 * object properties initialize from top to bottom and a list that is used before its declaration
 * would still be null.
 */
package com.valsaro.feature.commerce.queries.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.valsaro.feature.commerce.queries.type.Cart
import com.valsaro.feature.commerce.queries.type.CartItemError
import com.valsaro.feature.commerce.queries.type.CartItemErrorType
import com.valsaro.feature.commerce.queries.type.CartItemInterface
import com.valsaro.feature.commerce.queries.type.CartItemPrices
import com.valsaro.feature.commerce.queries.type.CartPrices
import com.valsaro.feature.commerce.queries.type.CartTaxItem
import com.valsaro.feature.commerce.queries.type.CurrencyEnum
import com.valsaro.feature.commerce.queries.type.GraphQLFloat
import com.valsaro.feature.commerce.queries.type.GraphQLID
import com.valsaro.feature.commerce.queries.type.GraphQLString
import com.valsaro.feature.commerce.queries.type.Money
import com.valsaro.feature.commerce.queries.type.ProductInterface

object GetCartQuerySelections {
  /**
   * Money with both currency and value, both nullable. It is used only for each line's row_total.
   */
  private val moneySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * A line's prices object requests just the row total, which must be present whenever prices is.
   */
  private val itemPricesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "row_total",
      type = Money.type.notNull()
    ).selections(moneySelections).build()
  )

  private val productSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Item errors are a nullable list, and each error must carry both an enum code and a message.
   */
  private val errorsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = CartItemErrorType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Per cart line: uid, product and a float quantity are required, while prices and errors may be
   * null.
   */
  private val itemsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uid",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = CartItemPrices.type
    ).selections(itemPricesSelections).build(),
    CompiledField.Builder(
      name = "product",
      type = ProductInterface.type.notNull()
    ).selections(productSelections).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = CartItemError.type.list()
    ).selections(errorsSelections).build()
  )

  private val amountSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  /**
   * Each applied tax needs a non-null amount, read as value plus currency, and a non-null label.
   */
  private val appliedTaxesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "amount",
      type = Money.type.notNull()
    ).selections(amountSelections).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val grandTotalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "value",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = CurrencyEnum.type
    ).build()
  )

  /**
   * Cart totals here are limited to the applied taxes and a nullable grand total with currency,
   * and no subtotals are requested.
   */
  private val cartPricesSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "applied_taxes",
      type = CartTaxItem.type.list()
    ).selections(appliedTaxesSelections).build(),
    CompiledField.Builder(
      name = "grand_total",
      type = Money.type
    ).selections(grandTotalSelections).build()
  )

  /**
   * The cart must have an id. Its items and prices may come back null.
   */
  private val cartSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = CartItemInterface.type.list()
    ).selections(itemsSelections).build(),
    CompiledField.Builder(
      name = "prices",
      type = CartPrices.type
    ).selections(cartPricesSelections).build()
  )

  /**
   * The argument is named cart_id while the variable it reads is cartId. CompiledVariable holds
   * the variable name, so renaming the variable means changing that string and not the argument
   * name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cart",
      type = Cart.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "cart_id",
          value = CompiledVariable("cartId")
        ).build(),
      ))
      .selections(cartSelections).build()
  )
}
