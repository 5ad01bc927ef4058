/*
 * Describes the products query result for one category as nested compiled selections: each
 * product's __typename, uid, name and sku, and, for configurable products only, their variants
 * with attribute options and each variant's simple product details with a small image url. The
 * lists are assembled bottom-up into __root, whose filter argument compares category_uid against a
 * variable.
 */
package com.valsaro.feature.commerce.queries.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.valsaro.feature.commerce.queries.type.ConfigurableAttributeOption
import com.valsaro.feature.commerce.queries.type.ConfigurableVariant
import com.valsaro.feature.commerce.queries.type.GraphQLID
import com.valsaro.feature.commerce.queries.type.GraphQLString
import com.valsaro.feature.commerce.queries.type.ProductImage
import com.valsaro.feature.commerce.queries.type.ProductInterface
import com.valsaro.feature.commerce.queries.type.Products
import com.valsaro.feature.commerce.queries.type.SimpleProduct

object ProductsQuerySelections {
  /**
   * An attribute option requires only its uid. The code and label may be null.
   */
  private val attributeOptionSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "uid",
      type = GraphQLID.type.notNull()
    ).build()
  )

  private val imageSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The simple product behind a variant: a required uid, a nullable name and sku, and the small
   * image url.
   */
  private val simpleProductSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uid",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "small_image",
      type = ProductImage.type
    ).selections(imageSelections).build()
  )

  /**
   * A variant pairs its list of chosen attribute options with the simple product that those
   * options select.
   */
  private val variantSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "attributes",
      type = ConfigurableAttributeOption.type.list()
    ).selections(attributeOptionSelections).build(),
    CompiledField.Builder(
      name = "product",
      type = SimpleProduct.type
    ).selections(simpleProductSelections).build()
  )

  private val variantsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "variants",
      type = ConfigurableVariant.type.list()
    ).selections(variantSelections).build()
  )

  /**
   * __typename is requested and required so each item's concrete type is known. The
   * ConfigurableProduct fragment applies only when that type matches, so for any other product
   * type the variants field is absent and only the four plain fields are read.
   */
  private val itemsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "uid",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "sku",
      type = GraphQLString.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ConfigurableProduct",
      possibleTypes = listOf("ConfigurableProduct")
    ).selections(variantsSelections).build()
  )

  /**
   * The products result is a nullable list of items, and each item is read with the shape above.
   */
  private val productsSelections: List<CompiledSelection> =
      listOf(CompiledField.Builder(
          name = "items",
          type = ProductInterface.type.list()
      ).selections(itemsSelections).build()
  )

  /**
   * The filter is a literal nested map. The argument becomes {category_uid: {eq: $category_uid}},
   * so only the innermost value comes from a variable, which is also named category_uid.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "products",
      type = Products.type
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "filter",
          value = mapOf(
            "category_uid" to mapOf(
              "eq" to CompiledVariable("category_uid")
            )
          )
        ).build()
      ))
      .selections(productsSelections).build()
  )
}
