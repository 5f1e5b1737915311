/*
 * Keeps an in-memory map of card and bank artwork info keyed by id and fills it from the server on
 * demand. A card sync makes two blocking calls: the first gets last-update stamps for the ids, the
 * second gets images for the ids returned, and each result is merged into a CardArtworkInfo entry.
 * A bank sync first fetches bank info for a comma-joined code list, then fetches artwork for the
 * bank codes that came back, pairing each artwork with its info's last update. Each sync returns
 * the shared cache, not just the entries it fetched.
 */
package com.zenrifen.apilayer.repository.card

import android.util.ArrayMap
import com.zenrifen.networks.model.FormHead
import com.zenrifen.apilayer.repository.cw.BankCodeListItemModel
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoApi
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoRequest
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoResponse
import com.zenrifen.apilayer.repository.cw.GetBankArtworkApi
import com.zenrifen.apilayer.repository.cw.GetBankArtworkRequest
import com.zenrifen.apilayer.repository.cw.GetBankArtworkResponse
import com.zenrifen.core.ui.card.CardArtworkInfo
import com.zenrifen.networks.model.BaseRequestHelper
import com.zenrifen.networks.model.Failure
import com.zenrifen.networks.model.Result
import com.zenrifen.networks.repository.NetworkDataSource

class BankCardArtworkRepository(
    private val getCardArtworkApi: GetCardArtworkApi,
    private val getCardArtworkLastUpdateApi: GetCardArtworkLastUpdateApi,
    private val getBankInfoApi: CWGetBankInfoApi,
    private val getBankArtworkApi: GetBankArtworkApi
) : NetworkDataSource() {

    // cache the artwork
    private val artworkInfoCache = HashMap<String , CardArtworkInfo?>()

    /**
     * get the artworkInfo
     *
     * @param productId the id to look up
     * @param onlyFormCache when false, a cached artwork is returned without syncing
     * @param type [ARTWORK_TYPE_CARD] or [ARTWORK_TYPE_BANK]
     */
    fun asyncGetCardArtwork(
        productId: String,
        onlyFormCache: Boolean,
        type: String = ARTWORK_TYPE_CARD
    ): Result<Failure, CardArtworkInfo?> {
        // A cached value is returned at once only when onlyFormCache is false. When it is true, or
        // when nothing is cached, the code falls through to a sync that fetches only the missing
        // id.
        val artworkInfo = artworkInfoCache[getCacheKey(productId, type)]
        if (!onlyFormCache && artworkInfo != null) {
            return Result.Success(artworkInfo)
        }

        // The sync's Result is dropped, so a failed request still yields Success with whatever the
        // cache holds, which is null for an id that was never fetched.
        syncCardArtworks(listOf(productId), true, type)
        return Result.Success(artworkInfoCache[getCacheKey(productId, type)])
    }

    /**
     * get the artworkInfo from the cache,
     * the result will be null if the productId is not in the cache,
     * please use the [asyncGetCardArtwork] when you are not sure that the productId is in cache
     *
     */
    fun getCardArtworkFromCache(productId: String, type: String = ARTWORK_TYPE_CARD): CardArtworkInfo? {
        // Only reads the map and never triggers a network call.
        return artworkInfoCache[getCacheKey(productId, type)]
    }

    /**
     * sync the artworks of the given ids
     *
     * @param productIds the ids to sync
     * @param skipCache skip the ids that are already in the cache when true
     */
    fun syncCardArtworks(
        productIds: List<String>,
        skipCache: Boolean,
        type: String = ARTWORK_TYPE_CARD
    ): Result<Failure, HashMap<String, CardArtworkInfo?>> {
        // The list is empty when productIds is empty, or when every id is cached and skipCache is
        // true; then no request is sent.
        val needSyncRequest = calculateNeedSyncData(productIds, skipCache, type)
        if (needSyncRequest.isEmpty()) {
            return Result.Success(artworkInfoCache)
        }

        // Any type other than ARTWORK_TYPE_CARD takes the bank path. The bank path's own Result,
        // including an Error, is discarded in favour of Success with the cache.
        return if (type == ARTWORK_TYPE_CARD) syncCardArtworks(needSyncRequest) else {
            syncBankArtworks(needSyncRequest)
            Result.Success(artworkInfoCache)
        }
    }

    private fun calculateNeedSyncData(
        productIds: List<String>,
        skipCache: Boolean,
        type: String = ARTWORK_TYPE_CARD
    ): ArrayList<ProductId> {
        val needSyncRequest = ArrayList<ProductId>()
        for (id in productIds) {
            // Example: for ids [a, b] with only a cached, this gives [b] when skipCache is true
            // and [a, b] when it is false. A repeated id is added once for each time it appears,
            // and lastUpdate starts as null.
            if (artworkInfoCache[getCacheKey(id, type)] == null || !skipCache) {
                needSyncRequest.add(ProductId(id, null))
            }
        }
        return needSyncRequest
    }

    private fun cardArtwork(request: GetCardArtworkRequest):
            Result<Failure, GetCardArtworkResponse> {
        return getCardArtworkApi.getCardArtwork(BaseRequestHelper.getBaseData(request,
            FormHead(GetCardArtworkApi.FORM_HEAD_REQ))).requestFormData()
    }

    private fun cardArtworkLastUpdate(request: GetCardArtworkLastUpdateRequest):
            Result<Failure, GetCardArtworkLastUpdateResponse> {
        return getCardArtworkLastUpdateApi.getCardArtworkLastUpdate(
            BaseRequestHelper.getBaseData(
                request,
                FormHead(GetCardArtworkLastUpdateApi.FORM_HEAD_REQ)
            )
        ).requestFormData()
    }

    private fun getBankArtwork(request: GetBankArtworkRequest):
            Result<Failure, GetBankArtworkResponse> {
        return getBankArtworkApi.getBankArtwork(
            BaseRequestHelper.getBaseData(
                request,
                FormHead(GetBankArtworkApi.FORM_HEAD_REQ)
            )
        ).requestFormData()
    }

    private fun getBankInfo(request: CWGetBankInfoRequest): Result<Failure, CWGetBankInfoResponse> {
        return getBankInfoApi.getBankInfo(
            BaseRequestHelper.getBaseData(
                request,
                FormHead(CWGetBankInfoApi.FORM_HEAD_REQ)
            )
        ).requestFormData()
    }

    /**
     * The type argument is not used, so a card id and a bank code with the same text share one
     * cache slot.
     */
    private fun getCacheKey(id: String, type: String = ARTWORK_TYPE_CARD): String {
        return id
    }

    private fun syncBankArtworks(list: ArrayList<ProductId>): Result<Failure, HashMap<String, CardArtworkInfo?>> {
        // Joins the ids with commas and no trailing comma, so [A, B] becomes "A,B".
        val bankCodeRequest = StringBuilder().apply {
            list.forEachIndexed { index, productId ->
                if (index > 0) append(",")
                append(productId.productId)
            }
        }.toString()
        val bankInfoResponse = getBankInfo(CWGetBankInfoRequest(bankCodeRequest))
        // An Error from the bank-info call ends the sync with that Error and leaves the cache
        // unchanged.
        if (bankInfoResponse is Result.Error) {
            return bankInfoResponse
        }

        // Any other outcome that is not Success also returns the cache unchanged.
        val bankCodeListSuccess = bankInfoResponse as? Result.Success<CWGetBankInfoResponse> ?: return Result.Success(artworkInfoCache)
        val bankCodes = bankCodeListSuccess.success.bankCodes

        val bankInfos = ArrayMap<String, BankCodeListItemModel>()
        val builder = StringBuilder()
        // Keeps each returned entry by bank code so that its lastUpdate can be paired with the
        // artwork later. Entries without a code are left out of both this map and the next
        // request.
        bankCodes?.forEach {
            val bankCode = it.bankCode
            if (bankCode == null) return@forEach

            bankInfos[bankCode] = it
            builder.append(bankCode).append(",")
        }
        // drop the trailing comma
        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        // The artwork request uses the codes from the bank-info reply, not the input list. If none
        // came back, it is sent with an empty string.
        val bankArtworkResponse = getBankArtwork(GetBankArtworkRequest(builder.toString()))
        if (bankArtworkResponse is Result.Error) {
            return bankArtworkResponse
        }

        val bankArtworkSuccess = bankArtworkResponse as? Result.Success<GetBankArtworkResponse> ?: return Result.Success(artworkInfoCache)
        val artworks = bankArtworkSuccess.success.bankCodes

        // A code that is absent from bankInfos gets an empty lastUpdate, and a missing artwork
        // becomes an empty string.
        artworks?.forEach {
            val bankCode = it.bankCode ?: return@forEach
            val lastUpdate = bankInfos[bankCode]?.lastUpdate ?: ""
            artworkInfoCache[getCacheKey(bankCode, ARTWORK_TYPE_BANK)] =
                CardArtworkInfo(bankCode, it.artwork ?: "", lastUpdate)
        }

        return Result.Success(artworkInfoCache)
    }

    private fun syncCardArtworks(list: ArrayList<ProductId>): Result<Failure, HashMap<String, CardArtworkInfo?>> {
        // The first request carries ProductId entries whose lastUpdate is still null.
        val lastUpdateResponse = cardArtworkLastUpdate(GetCardArtworkLastUpdateRequest(list))
        if (lastUpdateResponse is Result.Error) {
            return lastUpdateResponse
        }

        val lastUpdateList = (lastUpdateResponse as? Result.Success<GetCardArtworkLastUpdateResponse>
            ?: return Result.Success(artworkInfoCache)).success.productId
        // Indexes the returned stamps by productId; a later duplicate id overwrites an earlier
        // one.
        val lastUpdateCache = HashMap<String, ProductId>()
        lastUpdateList.forEach {
            if (it.productId != null) {
                lastUpdateCache[it.productId!!] = it
            }
        }

        // The image request reuses the server's last-update list, so it asks only for ids the
        // server returned there.
        val artworkListResponse = cardArtwork(GetCardArtworkRequest(lastUpdateList))
        if (artworkListResponse is Result.Error) {
            return artworkListResponse
        }

        val artworkList = (artworkListResponse as? Result.Success<GetCardArtworkResponse>
            ?: return Result.Success(artworkInfoCache)).success.productId
        // update cache
        artworkList?.forEach {
            // Skips null items and items without an id. Every other item overwrites its cache
            // entry, with an empty string for a missing image or stamp.
            if (it?.productId == null) return@forEach

            val id = getCacheKey(it.productId!!, ARTWORK_TYPE_CARD)
            val url = it.img ?: ""
            val lastUpdate = lastUpdateCache[it.productId]?.lastUpdate ?: ""
            artworkInfoCache[id] =
                CardArtworkInfo(imgUrl = url, lastUpdate = lastUpdate, productId = it.productId!!)
        }

        return Result.Success(artworkInfoCache)
    }

    companion object {
        const val ARTWORK_TYPE_CARD = "card_artwork"
        const val ARTWORK_TYPE_BANK = "bank_artwork"
    }
}
