/*
 * Holds the product list categories and converters that build a ProductDto from other sources,
 * with null in every field the source does not supply.
 */
package com.d2d.driver.db.entity

import com.d2d.driver.swagger.models.OrderItemDto
import com.d2d.driver.swagger.models.ProductDetailDto
import com.d2d.driver.swagger.models.ProductDto

class Product {
    enum class Type { DEFAULT, MOST_SOLD, POPULAR, NEW, FOR_YOU, RECENTLY_VIEWED, FAVORITE }

    companion object {
        /**
         * All fifteen fields are passed by position, so their order must match the ProductDto
         * constructor exactly.
         */
        fun fromProductDetailsDto(productDetailDto: ProductDetailDto):
                ProductDto = ProductDto(
            productDetailDto.id,
            productDetailDto.name,
            productDetailDto.isInBag,
            productDetailDto.isInWishlist,
            productDetailDto.stockQuantity,
            productDetailDto.rating,
            productDetailDto.listPrice,
            productDetailDto.salePrice,
            productDetailDto.price,
            productDetailDto.point,
            productDetailDto.discount,
            productDetailDto.discountType,
            productDetailDto.thumbnail,
            productDetailDto.colorThumbnail,
            productDetailDto.numberOfUnitSales
        )

        /**
         * Only id, name and thumbnail come from the order item; the other twelve positions are
         * null.
         */
        fun fromOrderItemDto(orderItemDto: OrderItemDto):
                ProductDto = ProductDto(
            orderItemDto.productId,
            orderItemDto.productName,
            null, null, null, null, null, null, null, null, null, null,
            orderItemDto.thumbnail,
            null, null
        )

        /**
         * Sets only the id; the fourteen positions after it are null.
         */
        fun fromId(productId: String): ProductDto {
            return ProductDto(
                productId,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null
            )
        }
    }
}
