/*
 * Reads and writes the products query response through a tree of nested Apollo adapters: Data
 * holds products, Products holds a list of items, and each Item may carry a ConfigurableProduct
 * fragment. That fragment holds variants, and each variant holds attributes and a product with a
 * small image. Each fromJson loops over selectName, fills local variables, then builds the model.
 * Fields read with StringAdapter are required, while NullableStringAdapter fields may stay null.
 * Item is wrapped with obj(true), which buffers its object so that Item.fromJson can rewind and
 * read it a second time for the fragment.
 */
package com.valsaro.feature.commerce.queries.adapter

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.valsaro.feature.commerce.queries.ProductsQuery

@StabilityInferred(parameters = 0)
object ProductsQuery_ResponseAdapter {

  // Root type: Query
  @StabilityInferred(parameters = 0)
  object Data : Adapter<ProductsQuery.Data> {
    /**
     * The position of each name in RESPONSE_NAMES is the index selectName returns, so "products"
     * maps to branch 0 below.
     */
    val RESPONSE_NAMES = listOf("products") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Data {
      var _products: ProductsQuery.Products? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces around the products object. nullable() turns a JSON null
          // into a null value without calling Products.fromJson.
          0 -> _products = Products.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductsQuery.Data(
        products = _products
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Data) {
      writer.name("products")
      Products.obj().nullable().toJson(writer, customScalarAdapters, value.products)
    }
  }

  @StabilityInferred(parameters = 0)
  object Products : Adapter<ProductsQuery.Products> {
    val RESPONSE_NAMES = listOf("items") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Products {
      var _items: List<ProductsQuery.Item?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read from the inside out: Item.obj(true) reads one buffered object,
          // nullable() permits null entries, list() reads the array, and the outer nullable()
          // permits a null "items" field. The buffering flag is needed because Item.fromJson calls
          // rewind.
          0 -> _items = Item.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductsQuery.Products(
        items = _items
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Products) {
      writer.name("items")
      Item.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  @StabilityInferred(parameters = 0)
  object Item : Adapter<ProductsQuery.Item> {
    /**
     * "__typename" is selected so that the type condition after the loop can decide whether the
     * ConfigurableProduct fragment applies.
     */
    val RESPONSE_NAMES = listOf("__typename", "uid", "name", "sku") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Item {
      var __typename: String? = null
      var _uid: String? = null
      var _name: String? = null
      var _sku: String? = null
      var _onConfigurableProduct: ProductsQuery.OnConfigurableProduct? = null

      // In this first pass, names outside RESPONSE_NAMES, such as "variants", are skipped, and the
      // loop exits when selectName returns -1 at the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _uid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object has no "__typename", because the fragment
      // decision below depends on it.
      check(__typename != null) { "__typename was not found" }

      // The set given to possibleTypes has one entry, so this is true only when __typename equals
      // "ConfigurableProduct". Any other type leaves _onConfigurableProduct null.
      if (possibleTypes("ConfigurableProduct").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // The fragment fields are read again from the start of the object
        reader.rewind()
        // OnConfigurableProduct.fromJson walks the same object from its start, picks out
        // "variants", and skips the fields already read above.
        _onConfigurableProduct = OnConfigurableProduct.fromJson(reader, customScalarAdapters)
      }

      // The uid!! operator throws NullPointerException if "uid" was absent; name and sku may
      // remain null.
      return ProductsQuery.Item(
        __typename = __typename,
        uid = _uid!!,
        name = _name,
        sku = _sku,
        onConfigurableProduct = _onConfigurableProduct
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Item) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)
      // The fragment adapter writes its "variants" field into this same object, after "sku",
      // without a wrapping name or braces. When the item is not a ConfigurableProduct, nothing is
      // written.
      if (value.onConfigurableProduct != null) {
        OnConfigurableProduct.toJson(writer, customScalarAdapters, value.onConfigurableProduct)
      }
    }
  }

  @StabilityInferred(parameters = 0)
  object OnConfigurableProduct : Adapter<ProductsQuery.OnConfigurableProduct> {
    val RESPONSE_NAMES = listOf("variants") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.OnConfigurableProduct {
      var _variants: List<ProductsQuery.Variant?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "variants" may be null as a whole, and each entry in the list may also be null.
          0 -> _variants = Variant.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductsQuery.OnConfigurableProduct(
        variants = _variants
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.OnConfigurableProduct) {
      writer.name("variants")
      Variant.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.variants)
    }
  }

  @StabilityInferred(parameters = 0)
  object Variant : Adapter<ProductsQuery.Variant> {
    val RESPONSE_NAMES = listOf("attributes", "product") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Variant {
      var _attributes: List<ProductsQuery.Attribute?>? = null
      var _product: ProductsQuery.Product? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _attributes = Attribute.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // The nested product is read through obj(), which consumes its braces; a JSON null gives
          // a null product.
          1 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductsQuery.Variant(
        attributes = _attributes,
        product = _product
      )
    }

    /**
     * Fields are written in the order of RESPONSE_NAMES, and each nested value is written through
     * the same wrappers that fromJson used to read it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Variant) {
      writer.name("attributes")
      Attribute.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.attributes)

      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  @StabilityInferred(parameters = 0)
  object Attribute : Adapter<ProductsQuery.Attribute> {
    val RESPONSE_NAMES = listOf("code", "label", "uid") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Attribute {
      var _code: String? = null
      var _label: String? = null
      var _uid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike code and label, uid uses the non-null StringAdapter, and the constructor call
          // below requires it with uid!!.
          2 -> _uid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductsQuery.Attribute(
        code = _code,
        label = _label,
        uid = _uid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Attribute) {
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)

      writer.name("label")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)
    }
  }

  @StabilityInferred(parameters = 0)
  object Product : Adapter<ProductsQuery.Product> {
    val RESPONSE_NAMES = listOf("uid", "name", "sku", "small_image") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Product {
      var _uid: String? = null
      var _name: String? = null
      var _sku: String? = null
      var _small_image: ProductsQuery.Small_image? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _uid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _sku = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // small_image is a nested object rather than a string, so it goes through
          // Small_image.obj().nullable().
          3 -> _small_image = Small_image.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // uid is the only required field of Product; if "uid" was missing, uid!! throws.
      return ProductsQuery.Product(
        uid = _uid!!,
        name = _name,
        sku = _sku,
        small_image = _small_image
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Product) {
      writer.name("uid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uid)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("sku")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sku)

      writer.name("small_image")
      // A null small_image is written as JSON null by nullable(). Otherwise obj() writes the
      // braces and Small_image.toJson writes "url".
      Small_image.obj().nullable().toJson(writer, customScalarAdapters, value.small_image)
    }
  }

  @StabilityInferred(parameters = 0)
  object Small_image : Adapter<ProductsQuery.Small_image> {
    val RESPONSE_NAMES = listOf("url") // ktlint-disable no-multi-spaces

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsQuery.Small_image {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The url stays null both when it is JSON null and when it is absent from the object.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductsQuery.Small_image(
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsQuery.Small_image) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
