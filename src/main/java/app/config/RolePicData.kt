/*
 * Describes one role picture: a main URL with an optional suffix, subscription and common picture
 * strings, and two flags. Equality and hashing cover all seven properties.
 */
package app.config

/**
 * picUrl and commonPicSuffix have no default and must be passed. The other strings default to
 * empty and both flags default to false.
 */
class RolePicData(
        val picUrl: String,
        val picUrlSuffix: String = "",
        val picSubscribePic: String = "",
        val commonPic: String = "",
        val commonPicSuffix: String,
        val galleryPic: Boolean = false,
        val publicPhoto: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RolePicData) return false

        if (picUrl != other.picUrl) return false
        if (picUrlSuffix != other.picUrlSuffix) return false
        if (picSubscribePic != other.picSubscribePic) return false
        if (commonPic != other.commonPic) return false
        if (commonPicSuffix != other.commonPicSuffix) return false
        if (galleryPic != other.galleryPic) return false
        if (publicPhoto != other.publicPhoto) return false

        return true
    }

    override fun hashCode(): Int {
        var result = picUrl.hashCode()
        result = 31 * result + picUrlSuffix.hashCode()
        result = 31 * result + picSubscribePic.hashCode()
        result = 31 * result + commonPic.hashCode()
        result = 31 * result + commonPicSuffix.hashCode()
        result = 31 * result + galleryPic.hashCode()
        result = 31 * result + publicPhoto.hashCode()
        return result
    }

    override fun toString(): String {
        // Each URL is printed joined to its suffix with no separator. For example, picUrl "a/b"
        // with suffix ".png" shows as picUrl=a/b.png.
        return "RolePicData(picUrl=$picUrl$picUrlSuffix, picSubscribePic=$picSubscribePic, commonPic=$commonPic$commonPicSuffix, galleryPic=$galleryPic, publicPhoto=$publicPhoto)"
    }
}
