package extensions

import app.redeem.GroupLevelRedeemDisplay
import app.redeem.SubCategoryModel
import com.zenrifen.apilayer.repository.point.GroupLevelRedeemModel

/**
 * The redeem categories of a point response as the category screens show them: each group with its
 * sub groups and its rewards or partners, none selected. A reward's code is also its id (and a partner's member id), the
 * category code that its redeem request sends.
 */
fun ArrayList<GroupLevelRedeemModel>.toRedeemGroups(): ArrayList<GroupLevelRedeemDisplay> =
    mapTo(ArrayList(size)) { it.toRedeemGroup() }

private fun GroupLevelRedeemModel.toRedeemGroup(): GroupLevelRedeemDisplay = GroupLevelRedeemDisplay(
    displayMode = displayMode,
    groupLevelList = groupLevelList?.map { it.toRedeemGroup() },
    image = image,
    name = name,
    order = order,
    redeemType = redeemType,
    subCategoryList = subCategorysList?.map { SubCategoryModel(id = it.code, code = it.code, name = it.name, title = it.name, totalPoint = it.fixedPoint, memberId = it.code, consentId = it.consentId, memberName = it.memberName) },
    isSelect = false
)

/** The groups as the category tabs show them, one tab a group, in the given order. */
fun List<GroupLevelRedeemDisplay>.toTabList(): List<GroupLevelRedeemDisplay> = toList()
