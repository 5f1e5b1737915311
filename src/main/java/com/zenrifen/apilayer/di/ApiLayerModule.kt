/*
 * Declares the Koin dependency graph for the API layer: three Retrofit instances with their
 * builders, then, for each endpoint, a Retrofit proxy for its API interface, a repository and a
 * use case. Nothing is built up front: asking for a type makes Koin construct its constructor
 * arguments by their declared types, and the API proxies come from the shared unqualified
 * Retrofit, except the two that name HTTP_URL or SKIP_SSL_URL. Singles are built once and then
 * held, factories on every request. The Koin context must also hold a String named BASE_URL and
 * every other type these constructors ask for.
 */
package com.zenrifen.apilayer.di

import com.zenrifen.apilayer.repository.announcement.GetAnnouncementApi
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementRepository
import com.zenrifen.apilayer.repository.announcement.GetAnnouncementUseCase
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionApi
import com.zenrifen.apilayer.repository.appconfig.CheckAppVersionRepository
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsApi
import com.zenrifen.apilayer.repository.appconfig.GetAppConfigsRepository
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsApi
import com.zenrifen.apilayer.repository.appconfig.GetAppTextsRepository
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialApi
import com.zenrifen.apilayer.repository.appconfig.QueryTutorialRepository
import com.zenrifen.apilayer.repository.card.ActivateCardApi
import com.zenrifen.apilayer.repository.card.ActivateCardRepository
import com.zenrifen.apilayer.repository.card.BankCardArtworkRepository
import com.zenrifen.apilayer.repository.card.BlockCardApi
import com.zenrifen.apilayer.repository.card.BlockCardRepository
import com.zenrifen.apilayer.repository.card.CardPointsInfoApi
import com.zenrifen.apilayer.repository.card.CardPointsInfoRepository
import com.zenrifen.apilayer.repository.card.CardSpendingInfoApi
import com.zenrifen.apilayer.repository.card.CardSpendingInfoRepository
import com.zenrifen.apilayer.repository.card.CardVerifyPinApi
import com.zenrifen.apilayer.repository.card.CardVerifyPinRepository
import com.zenrifen.apilayer.repository.card.ChangeATMPinApi
import com.zenrifen.apilayer.repository.card.ChangeATMPinRepository
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestApi
import com.zenrifen.apilayer.repository.card.ChangeATMPinRequestRepository
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineApi
import com.zenrifen.apilayer.repository.card.ConfirmLorleMexLineRepository
import com.zenrifen.apilayer.repository.card.DigitalActiveApi
import com.zenrifen.apilayer.repository.card.DigitalActiveRepository
import com.zenrifen.apilayer.repository.card.DigitalGetCvvApi
import com.zenrifen.apilayer.repository.card.DigitalGetCvvRepository
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingApi
import com.zenrifen.apilayer.repository.card.DigitalSpendingSettingRepository
import com.zenrifen.apilayer.repository.card.FavCardApi
import com.zenrifen.apilayer.repository.card.FavCardRepository
import com.zenrifen.apilayer.repository.card.GetCardArtworkApi
import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateApi
import com.zenrifen.apilayer.repository.card.GetCardArtworkLastUpdateRepository
import com.zenrifen.apilayer.repository.card.GetCardArtworkRepository
import com.zenrifen.apilayer.repository.card.GetCardInfoApi
import com.zenrifen.apilayer.repository.card.GetCardInfoRepository
import com.zenrifen.apilayer.repository.card.GetSpendingControlApi
import com.zenrifen.apilayer.repository.card.GetSpendingControlRepository
import com.zenrifen.apilayer.repository.card.GetStatementApi
import com.zenrifen.apilayer.repository.card.GetStatementRepository
import com.zenrifen.apilayer.repository.card.GetLorleMexLineApi
import com.zenrifen.apilayer.repository.card.GetLorleMexLineRepository
import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoApi
import com.zenrifen.apilayer.repository.card.MonthlySpendingInfoRepository
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineApi
import com.zenrifen.apilayer.repository.card.RequestLorleMexLineRepository
import com.zenrifen.apilayer.repository.card.ResetSpendingControlApi
import com.zenrifen.apilayer.repository.card.ResetSpendingControlRepository
import com.zenrifen.apilayer.repository.card.UnSetFavCardApi
import com.zenrifen.apilayer.repository.card.UnSetFavCardRepository
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlApi
import com.zenrifen.apilayer.repository.card.UpdateSpendingControlRepository
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardApi
import com.zenrifen.apilayer.repository.card.VerifyLimitBlockCardRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpApi
import com.zenrifen.apilayer.repository.cardactive.CardActiveLockOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpApi
import com.zenrifen.apilayer.repository.cardactive.CardActiveResendOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpApi
import com.zenrifen.apilayer.repository.cardactive.CardActiveSendOtpRepository
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpApi
import com.zenrifen.apilayer.repository.cardactive.CardActiveVerifyOtpRepository
import com.zenrifen.apilayer.repository.common.GetCommonListApi
import com.zenrifen.apilayer.repository.common.GetCommonListRepository
import com.zenrifen.apilayer.repository.coupon.CouponDetailApi
import com.zenrifen.apilayer.repository.coupon.CouponDetailRepository
import com.zenrifen.apilayer.repository.coupon.CouponListApi
import com.zenrifen.apilayer.repository.coupon.CouponListRepository
import com.zenrifen.apilayer.repository.coupon.CouponUseCouponRepository
import com.zenrifen.apilayer.repository.coupon.UseCouponApi
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementApi
import com.zenrifen.apilayer.repository.custlogin.CheckAgreementRepository
import com.zenrifen.apilayer.repository.custlogin.ForgotPinApi
import com.zenrifen.apilayer.repository.custlogin.ForgotPinRepository
import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitApi
import com.zenrifen.apilayer.repository.custlogin.ForgotPinSubmitRepository
import com.zenrifen.apilayer.repository.custlogin.LoginBioApi
import com.zenrifen.apilayer.repository.custlogin.LoginBioRepository
import com.zenrifen.apilayer.repository.custlogin.LoginPinApi
import com.zenrifen.apilayer.repository.custlogin.LoginPinRepository
import com.zenrifen.apilayer.repository.custlogin.SignAgreementApi
import com.zenrifen.apilayer.repository.custlogin.SignAgreementRepository
import com.zenrifen.apilayer.repository.customer.AlertGetApi
import com.zenrifen.apilayer.repository.customer.AlertGetRepository
import com.zenrifen.apilayer.repository.customer.AlertReadApi
import com.zenrifen.apilayer.repository.customer.AlertReadRepository
import com.zenrifen.apilayer.repository.customer.CardStatusApi
import com.zenrifen.apilayer.repository.customer.CardStatusRepository
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusApi
import com.zenrifen.apilayer.repository.customer.CustomerIncomeStatusRepository
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendApi
import com.zenrifen.apilayer.repository.customer.CustomerOtpResendRepository
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendApi
import com.zenrifen.apilayer.repository.customer.CustomerOtpSendRepository
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyApi
import com.zenrifen.apilayer.repository.customer.CustomerOtpVerifyRepository
import com.zenrifen.apilayer.repository.customer.GetCardCollectionApi
import com.zenrifen.apilayer.repository.customer.GetCardCollectionRepository
import com.zenrifen.apilayer.repository.customer.IncomeUpdateApi
import com.zenrifen.apilayer.repository.customer.IncomeUpdateRepository
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileApi
import com.zenrifen.apilayer.repository.customer.IncomeUploadFileRepository
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateApi
import com.zenrifen.apilayer.repository.customer.PhysicalCardActivateRepository
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoApi
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardGetInfoRepository
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewApi
import com.zenrifen.apilayer.repository.customer.RegisterCreditCardNewRepository
import com.zenrifen.apilayer.repository.customer.RegisterProductListApi
import com.zenrifen.apilayer.repository.customer.RegisterProductListRepository
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardApi
import com.zenrifen.apilayer.repository.customer.RequestPhysicalCardRepository
import com.zenrifen.apilayer.repository.custops.ChangeLanguageApi
import com.zenrifen.apilayer.repository.custops.ChangeLanguageRepository
import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodApi
import com.zenrifen.apilayer.repository.custops.ChangeLoginMethodRepository
import com.zenrifen.apilayer.repository.custops.ChangePinApi
import com.zenrifen.apilayer.repository.custops.ChangePinRepository
import com.zenrifen.apilayer.repository.custops.ChangePinRequestApi
import com.zenrifen.apilayer.repository.custops.ChangePinRequestRepository
import com.zenrifen.apilayer.repository.custops.GetEmailNotiApi
import com.zenrifen.apilayer.repository.custops.GetEmailNotiRepository
import com.zenrifen.apilayer.repository.custops.GetPushSettingApi
import com.zenrifen.apilayer.repository.custops.GetPushSettingRepository
import com.zenrifen.apilayer.repository.custops.RegisterStatementApi
import com.zenrifen.apilayer.repository.custops.RegisterStatementRepository
import com.zenrifen.apilayer.repository.custops.SetEmailNotiApi
import com.zenrifen.apilayer.repository.custops.SetEmailNotiRepository
import com.zenrifen.apilayer.repository.custops.LorvoVoApi
import com.zenrifen.apilayer.repository.custops.LorvoVoRepository
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingApi
import com.zenrifen.apilayer.repository.custops.UpdatePushSettingRepository
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoApi
import com.zenrifen.apilayer.repository.custops.UpdateLorvoVoRepository
import com.zenrifen.apilayer.repository.custops.VerifyPinApi
import com.zenrifen.apilayer.repository.custops.VerifyPinRepository
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterApi
import com.zenrifen.apilayer.repository.custreg.CheckCitizenRegisterRepository
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterApi
import com.zenrifen.apilayer.repository.custreg.CheckPassportRegisterRepository
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterApi
import com.zenrifen.apilayer.repository.custreg.CitizenRegisterRepository
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailApi
import com.zenrifen.apilayer.repository.custreg.ConfirmEmailRepository
import com.zenrifen.apilayer.repository.custreg.OtpResendRegisterRepository
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterApi
import com.zenrifen.apilayer.repository.custreg.OtpVerifyRegisterRepository
import com.zenrifen.apilayer.repository.custreg.PassportRegisterApi
import com.zenrifen.apilayer.repository.custreg.PassportRegisterRepository
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmApi
import com.zenrifen.apilayer.repository.custreg.RegisterConfirmRepository
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdApi
import com.zenrifen.apilayer.repository.custreg.RegisterDeviceIdRepository
import com.zenrifen.apilayer.repository.custreg.ResendOtpRegisterApi
import com.zenrifen.apilayer.repository.custservice.GetContactApi
import com.zenrifen.apilayer.repository.custservice.GetContactRepository
import com.zenrifen.apilayer.repository.custservice.MessageTypeApi
import com.zenrifen.apilayer.repository.custservice.MessageTypeRepository
import com.zenrifen.apilayer.repository.custservice.PostMessageApi
import com.zenrifen.apilayer.repository.custservice.PostMessageRepository
import com.zenrifen.apilayer.repository.cw.CWAddAccountApi
import com.zenrifen.apilayer.repository.cw.CWAddAccountRepository
import com.zenrifen.apilayer.repository.cw.CWDeleteAccountApi
import com.zenrifen.apilayer.repository.cw.CWDeleteAccountRepository
import com.zenrifen.apilayer.repository.cw.CWGetAccountApi
import com.zenrifen.apilayer.repository.cw.CWGetAccountRepository
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoApi
import com.zenrifen.apilayer.repository.cw.CWGetBankInfoRepository
import com.zenrifen.apilayer.repository.cw.CashInstallmentApi
import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmApi
import com.zenrifen.apilayer.repository.cw.CashInstallmentConfirmRepository
import com.zenrifen.apilayer.repository.cw.CashInstallmentRepository
import com.zenrifen.apilayer.repository.cw.CashWithdrawalApi
import com.zenrifen.apilayer.repository.cw.CashWithdrawalRepository
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusApi
import com.zenrifen.apilayer.repository.cw.CheckAccountStatusRepository
import com.zenrifen.apilayer.repository.cw.GetBankArtworkApi
import com.zenrifen.apilayer.repository.cw.GetBankArtworkRepository
import com.zenrifen.apilayer.repository.cw.GetCWAvailableApi
import com.zenrifen.apilayer.repository.cw.GetCWAvailableRepository
import com.zenrifen.apilayer.repository.cw.GetCWConfigApi
import com.zenrifen.apilayer.repository.cw.GetCWConfigRepository
import com.zenrifen.apilayer.repository.dashboard.DashboardApi
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponApi
import com.zenrifen.apilayer.repository.dashboard.DashboardCouponRepository
import com.zenrifen.apilayer.repository.dashboard.DashboardRepository
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyApi
import com.zenrifen.apilayer.repository.data.CleanEncryptKeyRepository
import com.zenrifen.apilayer.repository.data.GetIvRandomApi
import com.zenrifen.apilayer.repository.data.GetIvRandomRepository
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdApi
import com.zenrifen.apilayer.repository.data.GetRandomOrderIdRepository
import com.zenrifen.apilayer.repository.data.GetSecurityKeyAPI
import com.zenrifen.apilayer.repository.data.GetSecurityKeyRepository
import com.zenrifen.apilayer.repository.econsent.GetConsentApi
import com.zenrifen.apilayer.repository.econsent.GetConsentRepository
import com.zenrifen.apilayer.repository.econsent.GetConsentTypeApi
import com.zenrifen.apilayer.repository.econsent.GetConsentTypeRepository
import com.zenrifen.apilayer.repository.econsent.SaveConsentApi
import com.zenrifen.apilayer.repository.econsent.SaveConsentRepository
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcApi
import com.zenrifen.apilayer.repository.googlepay.GetGooglePayOpcRepository
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentApi
import com.zenrifen.apilayer.repository.installment.FlexiInstallmentRepository
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionApi
import com.zenrifen.apilayer.repository.installment.GetAvailableTransactionRepository
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanApi
import com.zenrifen.apilayer.repository.installment.GetInstallmentPlanRepository
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailApi
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentDetailRepository
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListApi
import com.zenrifen.apilayer.repository.installment.InstallmentPaymentListRepository
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityApi
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityRepository
import com.zenrifen.apilayer.repository.integrity.CheckIntegrityUseCase
import com.zenrifen.apilayer.repository.ktb.COnfirmPayBillByKtbApi
import com.zenrifen.apilayer.repository.ktb.ConfirmPayBillByKtbRepository
import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlApi
import com.zenrifen.apilayer.repository.ktb.GetDownloadAppUrlRepository
import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoApi
import com.zenrifen.apilayer.repository.ktb.KtbAccountInfoRepository
import com.zenrifen.apilayer.repository.ktb.KtbCheckApi
import com.zenrifen.apilayer.repository.ktb.KtbCheckRepository
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardApi
import com.zenrifen.apilayer.repository.ktb.KtbDashBoardRepository
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantApi
import com.zenrifen.apilayer.repository.calvavia.connectmerchant.ConnectMerchantRepository
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListApi
import com.zenrifen.apilayer.repository.calvavia.getmerchantlist.GetMerchantListRepository
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusApi
import com.zenrifen.apilayer.repository.calvavia.updatestatus.UpdateAccountReceiptStatusRepository
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberApi
import com.zenrifen.apilayer.repository.ocr.CheckMobileNumberRepository
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenApi
import com.zenrifen.apilayer.repository.ocr.CheckNumberTokenRepository
import com.zenrifen.apilayer.repository.ocr.CustomerFunctionApi
import com.zenrifen.apilayer.repository.ocr.CustomerFunctionRepository
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenApi
import com.zenrifen.apilayer.repository.ocr.GetTRUETokenRepository
import com.zenrifen.apilayer.repository.paybill.GetCodeApi
import com.zenrifen.apilayer.repository.paybill.GetCodeRepository
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbApi
import com.zenrifen.apilayer.repository.paybill.PayBillByKtbRepository
import com.zenrifen.apilayer.repository.point.CheckMemberIdApi
import com.zenrifen.apilayer.repository.point.CheckMemberIdRepository
import com.zenrifen.apilayer.repository.point.MAAIPointApi
import com.zenrifen.apilayer.repository.point.MAAIPointRepository
import com.zenrifen.apilayer.repository.point.PointTransferApi
import com.zenrifen.apilayer.repository.point.PointTransferRepository
import com.zenrifen.apilayer.repository.point.RedeemCategoryRepository
import com.zenrifen.apilayer.repository.point.RedeemConfirmApi
import com.zenrifen.apilayer.repository.point.RedeemConfirmRepository
import com.zenrifen.apilayer.repository.point.RedeemRequestApi
import com.zenrifen.apilayer.repository.point.RedeemRequestRepository
import com.zenrifen.apilayer.repository.point.SelectCategoryApi
import com.zenrifen.apilayer.repository.point.TransferCardListApi
import com.zenrifen.apilayer.repository.point.TransferCardListRepository
import com.zenrifen.apilayer.repository.point.TransferCategoryApi
import com.zenrifen.apilayer.repository.point.TransferCategoryRepository
import com.zenrifen.apilayer.repository.point.TransferMemberApi
import com.zenrifen.apilayer.repository.point.TransferMemberRepository
import com.zenrifen.apilayer.repository.point.TransferRequestApi
import com.zenrifen.apilayer.repository.point.TransferRequestRepository
import com.zenrifen.apilayer.repository.promo.PromotionTokenApi
import com.zenrifen.apilayer.repository.promo.PromotionTokenRepository
import com.zenrifen.apilayer.repository.pushnoti.DeletePushApi
import com.zenrifen.apilayer.repository.pushnoti.DeletePushRepository
import com.zenrifen.apilayer.repository.pushnoti.GetPushApi
import com.zenrifen.apilayer.repository.pushnoti.GetPushRepository
import com.zenrifen.apilayer.repository.pushnoti.ReadPushApi
import com.zenrifen.apilayer.repository.pushnoti.ReadPushRepository
import com.zenrifen.apilayer.repository.qr.GetQrInfoApi
import com.zenrifen.apilayer.repository.qr.GetQrInfoRepository
import com.zenrifen.apilayer.repository.qr.QrCheckStatusApi
import com.zenrifen.apilayer.repository.qr.QrCheckStatusRepository
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitApi
import com.zenrifen.apilayer.repository.qr.QrForeverSubmitRepository
import com.zenrifen.apilayer.repository.qr.QrGenApi
import com.zenrifen.apilayer.repository.qr.QrGenRepository
import com.zenrifen.apilayer.repository.qr.QrSubmitApi
import com.zenrifen.apilayer.repository.qr.QrSubmitRepository
import com.zenrifen.apilayer.repository.qr.QrVerifyPinApi
import com.zenrifen.apilayer.repository.qr.QrVerifyPinRepository
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptApi
import com.zenrifen.apilayer.repository.receipt.GetPdfReceiptRepository
import com.zenrifen.apilayer.repository.receipt.GetReceiptListApi
import com.zenrifen.apilayer.repository.receipt.GetReceiptListRepository
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateApi
import com.zenrifen.apilayer.repository.security.SecurityCustomerUpdateRepository
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsApi
import com.zenrifen.apilayer.repository.terms.GetRegistrationTermsRepository
import com.zenrifen.apilayer.repository.topup.CreditTopUpApi
import com.zenrifen.apilayer.repository.topup.CreditTopUpRepository
import com.zenrifen.apilayer.repository.topup.GetAccountInquiryApi
import com.zenrifen.apilayer.repository.topup.GetAccountInquiryRepository
import com.zenrifen.apilayer.repository.tutorial.GetTutorialApi
import com.zenrifen.apilayer.repository.tutorial.GetTutorialRepository
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialApi
import com.zenrifen.apilayer.repository.tutorial.ReadTutorialRepository
import com.zenrifen.apilayer.usecase.appconfig.CheckAppVersionUseCase
import com.zenrifen.apilayer.usecase.appconfig.GetAppConfigsUseCase
import com.zenrifen.apilayer.usecase.appconfig.GetAppTextsUseCase
import com.zenrifen.apilayer.usecase.appconfig.QueryTutorialUseCase
import com.zenrifen.apilayer.usecase.card.ActivateCardUseCase
import com.zenrifen.apilayer.usecase.card.BlockCardUseCase
import com.zenrifen.apilayer.usecase.card.CardArtworkSyncUseCase
import com.zenrifen.apilayer.usecase.card.CardVerifyPinUseCase
import com.zenrifen.apilayer.usecase.card.ChangeATMPinRequestUseCase
import com.zenrifen.apilayer.usecase.card.ChangeATMPinUseCase
import com.zenrifen.apilayer.usecase.card.ConfirmLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.DigitalActiveUseCase
import com.zenrifen.apilayer.usecase.card.DigitalGetCvvUseCase
import com.zenrifen.apilayer.usecase.card.DigitalSpendingSettingUseCase
import com.zenrifen.apilayer.usecase.card.FavCardUseCase
import com.zenrifen.apilayer.usecase.card.GetCardArtworkLastUpdateUseCase
import com.zenrifen.apilayer.usecase.card.GetCardArtworkUseCase
import com.zenrifen.apilayer.usecase.card.GetCardInfoUseCase
import com.zenrifen.apilayer.usecase.card.GetCardPointsHistoryUseCase
import com.zenrifen.apilayer.usecase.card.GetCardPointsInfoUseCase
import com.zenrifen.apilayer.usecase.card.GetCardSpendingInfoUseCase
import com.zenrifen.apilayer.usecase.card.GetSingleCardArtworkUseCase
import com.zenrifen.apilayer.usecase.card.GetSpendingControlUseCase
import com.zenrifen.apilayer.usecase.card.GetStatementUseCase
import com.zenrifen.apilayer.usecase.card.GetLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.MonthlySpendingInfoUseCase
import com.zenrifen.apilayer.usecase.card.RequestLorleMexLineUseCase
import com.zenrifen.apilayer.usecase.card.ResetSpendingControlUseCase
import com.zenrifen.apilayer.usecase.card.UnSetFavCardUseCase
import com.zenrifen.apilayer.usecase.card.UpdateSpendingControlUseCase
import com.zenrifen.apilayer.usecase.card.VerifyLimitBlockCardUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveLockOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveResendOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveSendOtpUseCase
import com.zenrifen.apilayer.usecase.cardactive.CardActiveVerifyOtpUseCase
import com.zenrifen.apilayer.usecase.common.GetCommonListUseCase
import com.zenrifen.apilayer.usecase.coupon.CouponDetailUseCase
import com.zenrifen.apilayer.usecase.coupon.CouponListUseCase
import com.zenrifen.apilayer.usecase.coupon.CouponUseCouponUseCase
import com.zenrifen.apilayer.usecase.custlogin.CheckAgreementUseCase
import com.zenrifen.apilayer.usecase.custlogin.ForgotPinSubmitUseCase
import com.zenrifen.apilayer.usecase.custlogin.ForgotPinUseCase
import com.zenrifen.apilayer.usecase.custlogin.LoginBioUseCase
import com.zenrifen.apilayer.usecase.custlogin.LoginPinUseCase
import com.zenrifen.apilayer.usecase.custlogin.SignAgreementUseCase
import com.zenrifen.apilayer.usecase.customer.AlertGetUseCase
import com.zenrifen.apilayer.usecase.customer.AlertReadUseCase
import com.zenrifen.apilayer.usecase.customer.CardStatusUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerIncomeStatusUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpResendUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpSendUseCase
import com.zenrifen.apilayer.usecase.customer.CustomerOtpVerifyUseCase
import com.zenrifen.apilayer.usecase.customer.GetCardCollectionUseCase
import com.zenrifen.apilayer.usecase.customer.IncomeUpdateUseCase
import com.zenrifen.apilayer.usecase.customer.IncomeUploadFileUseCase
import com.zenrifen.apilayer.usecase.customer.PhysicalCardActivateUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardGetInfoUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterCreditCardNewUseCase
import com.zenrifen.apilayer.usecase.customer.RegisterProductListUseCase
import com.zenrifen.apilayer.usecase.customer.RequestPhysicalCardUseCase
import com.zenrifen.apilayer.usecase.custops.ChangeLanguageUseCase
import com.zenrifen.apilayer.usecase.custops.ChangeLoginMethodUseCase
import com.zenrifen.apilayer.usecase.custops.ChangePinRequestUseCase
import com.zenrifen.apilayer.usecase.custops.ChangePinUseCase
import com.zenrifen.apilayer.usecase.custops.GetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custops.GetPushSettingUseCase
import com.zenrifen.apilayer.usecase.custops.RegisterStatementUseCase
import com.zenrifen.apilayer.usecase.custops.SetEmailNotiUseCase
import com.zenrifen.apilayer.usecase.custops.LorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.UpdatePushSettingUseCase
import com.zenrifen.apilayer.usecase.custops.UpdateLorvoVoUseCase
import com.zenrifen.apilayer.usecase.custops.VerifyPinUseCase
import com.zenrifen.apilayer.usecase.custreg.CheckCitizenIdRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.CheckPassportRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.CitizenIdRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.ConfirmEmailUseCase
import com.zenrifen.apilayer.usecase.custreg.OtpResendRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.OtpVerifyRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.PassportRegisterUseCase
import com.zenrifen.apilayer.usecase.custreg.RegisterConfirmUseCase
import com.zenrifen.apilayer.usecase.custreg.RegisterDeviceIdUseCase
import com.zenrifen.apilayer.usecase.custservice.GetContactUseCase
import com.zenrifen.apilayer.usecase.custservice.MessageTypeUseCase
import com.zenrifen.apilayer.usecase.custservice.PostMessageUseCase
import com.zenrifen.apilayer.usecase.cw.BankArtworkSyncUseCase
import com.zenrifen.apilayer.usecase.cw.CWAddAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CWDeleteAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CWGetAccountUseCase
import com.zenrifen.apilayer.usecase.cw.CWGetBankInfoUseCase
import com.zenrifen.apilayer.usecase.cw.CashInstallmentConfirmUseCase
import com.zenrifen.apilayer.usecase.cw.CashInstallmentUseCase
import com.zenrifen.apilayer.usecase.cw.CashWithdrawalUseCase
import com.zenrifen.apilayer.usecase.cw.CheckAccountStatusUseCase
import com.zenrifen.apilayer.usecase.cw.GetBankArtworkUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWAvailableUseCase
import com.zenrifen.apilayer.usecase.cw.GetCWConfigUseCase
import com.zenrifen.apilayer.usecase.cw.GetSingleBankArtworkUseCase
import com.zenrifen.apilayer.usecase.dashboard.DashboardCouponUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetDashboardUseCase
import com.zenrifen.apilayer.usecase.dashboard.GetMappedDashboardDataUseCase
import com.zenrifen.apilayer.usecase.data.CleanEncryptKeyUseCase
import com.zenrifen.apilayer.usecase.data.GetIvRandomUseCase
import com.zenrifen.apilayer.usecase.data.GetRandomOrderIdUseCase
import com.zenrifen.apilayer.usecase.data.GetSecurityKeyUseCase
import com.zenrifen.apilayer.usecase.econsent.GetConsentTypeUseCase
import com.zenrifen.apilayer.usecase.econsent.GetConsentUseCase
import com.zenrifen.apilayer.usecase.econsent.SaveConsentUseCase
import com.zenrifen.apilayer.usecase.googlepay.GetGooglePayOpcUseCase
import com.zenrifen.apilayer.usecase.installment.FlexiInstallmentUseCase
import com.zenrifen.apilayer.usecase.installment.GetAvailableTransactionUseCase
import com.zenrifen.apilayer.usecase.installment.GetInstallmentPlanUseCase
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentDetailUseCase
import com.zenrifen.apilayer.usecase.installment.InstallmentPaymentListUseCase
import com.zenrifen.apilayer.usecase.ktb.ConfirmPayBillByKtbUseCase
import com.zenrifen.apilayer.usecase.ktb.GetDownloadAppUrlUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbAccountInfoUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbCheckUseCase
import com.zenrifen.apilayer.usecase.ktb.KtbDashBoardUseCase
import com.zenrifen.apilayer.usecase.calvavia.ConnectMerchantUseCase
import com.zenrifen.apilayer.usecase.calvavia.GetMerchantListUseCase
import com.zenrifen.apilayer.usecase.calvavia.UpdateAccountReceiptStatusUseCase
import com.zenrifen.apilayer.usecase.ocr.CheckMobileNumberUseCase
import com.zenrifen.apilayer.usecase.ocr.CheckNumberTokenUseCase
import com.zenrifen.apilayer.usecase.ocr.CustomerFunctionUseCase
import com.zenrifen.apilayer.usecase.ocr.GetTRUETokenUseCase
import com.zenrifen.apilayer.usecase.paybill.GetCodeUseCase
import com.zenrifen.apilayer.usecase.paybill.PayBillByKtbUseCase
import com.zenrifen.apilayer.usecase.point.CheckMemberIdUseCase
import com.zenrifen.apilayer.usecase.point.MAAIPointUseCase
import com.zenrifen.apilayer.usecase.point.PointTransferUseCase
import com.zenrifen.apilayer.usecase.point.RedeemConfirmUseCase
import com.zenrifen.apilayer.usecase.point.RedeemRequestUseCase
import com.zenrifen.apilayer.usecase.point.SelectCategoryUseCase
import com.zenrifen.apilayer.usecase.point.TransferCardListUseCase
import com.zenrifen.apilayer.usecase.point.TransferCategoryUseCase
import com.zenrifen.apilayer.usecase.point.TransferMemberUseCase
import com.zenrifen.apilayer.usecase.point.TransferRequestUseCase
import com.zenrifen.apilayer.usecase.promo.PromotionTokenUseCase
import com.zenrifen.apilayer.usecase.pushnoti.DeletePushUseCase
import com.zenrifen.apilayer.usecase.pushnoti.GetPushUseCase
import com.zenrifen.apilayer.usecase.pushnoti.ReadPushUseCase
import com.zenrifen.apilayer.usecase.qr.GetQrInfoUseCase
import com.zenrifen.apilayer.usecase.qr.QrCheckStatusUseCase
import com.zenrifen.apilayer.usecase.qr.QrForeverSubmitUseCase
import com.zenrifen.apilayer.usecase.qr.QrGenUseCase
import com.zenrifen.apilayer.usecase.qr.QrSubmitUseCase
import com.zenrifen.apilayer.usecase.qr.QrVerifyPinUseCase
import com.zenrifen.apilayer.usecase.receipt.GetPdfReceiptUseCase
import com.zenrifen.apilayer.usecase.receipt.GetReceiptListUseCase
import com.zenrifen.apilayer.usecase.security.SecurityCustomerUpdateUseCase
import com.zenrifen.apilayer.usecase.terms.GetRegistrationTermsUseCase
import com.zenrifen.apilayer.usecase.topup.CreditTopUpUseCase
import com.zenrifen.apilayer.usecase.topup.GetAccountInquiryUseCase
import com.zenrifen.apilayer.usecase.tutorial.GetTutorialUseCase
import com.zenrifen.apilayer.usecase.tutorial.ReadTutorialUseCase

import com.zenrifen.networks.base.provideRetrofit
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Only a declaration: nothing inside the block runs until the module is loaded into a Koin context
 * and a type is requested. Koin looks definitions up when a type is resolved, so the order of the
 * groups below has no effect, and a type with no matching definition fails on its first request
 * rather than at load.
 */
val apilayerModule = module {
    /**
     * Retrofit section
     */
    single {
        // Needs the unqualified Retrofit.Builder registered below. Because this is a
        // single, build() runs once on the first request and the result is reused. Every
        // get<Retrofit>() in this module receives this instance, never one of the two qualified
        // ones below.
        get<Retrofit.Builder>().build()
    }
    // Built once from the HTTP_URL builder and reached only through
    // get<Retrofit>(StringQualifier("HTTP_URL")). In this module only the CheckMobileNumberApi
    // proxy asks for it, so every other API keeps the BASE_URL Retrofit. The qualifier string must
    // match the one on the builder factory exactly, or Koin finds no builder.
    single(qualifier = StringQualifier("HTTP_URL")) { get<Retrofit.Builder>(StringQualifier("HTTP_URL")).build() }
    // Same shape for SKIP_SSL_URL, and the GetTRUETokenApi proxy is its only consumer in this
    // module. Because this is a single, whatever configuration sslSkipRetrofitDefinition supplies
    // is fixed at first use and shared by every proxy later made from it.
    single(qualifier = StringQualifier("SKIP_SSL_URL")) { get<Retrofit.Builder>(StringQualifier("SKIP_SSL_URL")).build() }
    // The builders of the three Retrofits: provideRetrofit's set-up over BASE_URL for the
    // unqualified one, and the definitions in RetrofitDefinition.kt for the qualified ones.
    factory { provideRetrofit(get(), get<String>(named("BASE_URL"))).newBuilder() }
    // it is the parameter holder Koin passes to a definition. The HTTP_URL single requests this
    // builder without parameters, so retrofitDefinition receives an empty holder. newBuilder()
    // copies the settings of the Retrofit it returns into a builder, and the single then builds a
    // second Retrofit with those settings.
    factory(StringQualifier("HTTP_URL")) { retrofitDefinition(it).newBuilder() }
    // A factory reruns sslSkipRetrofitDefinition on each resolution. Its only caller in this
    // module is the SKIP_SSL_URL single, which resolves it once, so in practice it runs once per
    // Koin context.
    factory(StringQualifier("SKIP_SSL_URL")) { sslSkipRetrofitDefinition(it).newBuilder() }

    /**
     * api layer definitions
     */
    //getAppConfigApi
    factory { get<Retrofit>().create(GetAppConfigsApi::class.java) }
    // Koin fills the constructor argument from its declared type. As a factory, each injection
    // point gets its own GetAppConfigsUseCase, and Koin keeps no reference to it, so it lives as
    // long as the object that received it.
    factory { // Use Case implement,
        GetAppConfigsUseCase(get())
    }
    // Created on the first request and then held for the life of the Koin context, so every class
    // that depends on it shares one instance and any state it keeps. Its constructor argument is
    // fetched once, at that first build, even when the definition supplying it is a factory.
    single { // getAppConfigRepository
        GetAppConfigsRepository(get())
    }
    //getSecurityKeyApi
    factory { get<Retrofit>().create(GetSecurityKeyAPI::class.java) }
    // Factory: two injections give two GetSecurityKeyUseCase objects. A fresh instance carries
    // none of the fields set on an earlier one, so anything that must persist between screens has
    // to live in a single.
    factory { // Use Case implement,
        GetSecurityKeyUseCase(get())
    }
    // Two constructor arguments. The get() calls resolve in parameter order, each by its own
    // declared type, so adding a parameter means adding another get() and a definition for that
    // type somewhere in the loaded modules.
    single { // getSecurityKeyRepository
        GetSecurityKeyRepository(get(), get())
    }
    //getIvRandomApi
    factory { get<Retrofit>().create(GetIvRandomApi::class.java) }
    // Ten screens injecting this use case yield ten GetIvRandomUseCase objects, while
    // GetIvRandomRepository below still exists only once.
    factory { // Use Case implement,
        GetIvRandomUseCase(get())
    }
    // Both arguments are resolved when this single is first created and then kept. If either comes
    // from a factory, this repository holds the instance it received first and never sees the ones
    // later requests create.
    single { // getIvRandomRepository
        GetIvRandomRepository(get(), get())
    }
    //getRandomOrderIdApi
    factory { get<Retrofit>().create(GetRandomOrderIdApi::class.java) }
    // No createdAtStart flag is set on any definition here, so this use case is built on the first
    // request for it, not when Koin starts.
    factory { // Use Case implement,
        GetRandomOrderIdUseCase(get())
    }
    // One-argument single. Its dependency is resolved on this repository's first request and
    // reused afterwards, so a failing dependency surfaces at that first request and not during
    // module loading.
    single { // getRandomOrderIdRepository
        GetRandomOrderIdRepository(get())
    }
    //cleanEncryptKeyApi
    factory { get<Retrofit>().create(CleanEncryptKeyApi::class.java) }
    // A class that injects CleanEncryptKeyUseCase through two constructor parameters still gets
    // two distinct objects, because a factory never hands out the same instance twice.
    factory { // Use Case implement,
        CleanEncryptKeyUseCase(get())
    }
    // Two-argument single. Whatever it does is carried out through the same instance for every
    // caller in the process until the Koin context stops or this module is unloaded.
    single { // cleanEncryptKeyRepository
        CleanEncryptKeyRepository(get(), get())
    }
    //appTextApi
    factory { get<Retrofit>().create(GetAppTextsApi::class.java) }
    // Factory. Creating it is only a constructor call, so rebuilding it per injection costs little
    // as long as the expensive objects it uses are singles.
    factory { // Use Case implement,
        GetAppTextsUseCase(get())
    }
    // Shared by the whole app. If it stores fetched texts, every screen sees the same copy for as
    // long as the Koin context lives.
    single { // appTextRepository
        GetAppTextsRepository(get())
    }
    //checkAppVersionApi
    factory { get<Retrofit>().create(CheckAppVersionApi::class.java) }
    // Each injection creates a new CheckAppVersionUseCase. Its single argument is resolved by
    // type, so renaming the class it depends on needs no change here.
    factory { // Use Case implement,
        CheckAppVersionUseCase(get())
    }
    // Single: a version check run through one caller is run on the same object that every other
    // caller uses.
    single { // checkAppVersionRepository
        CheckAppVersionRepository(get())
    }
    //checkCitizenApi
    factory { get<Retrofit>().create(CheckCitizenRegisterApi::class.java) }
    // From here the groups use one-line definitions. The lambdas only call constructors, so the
    // lifetime keyword is the one thing that separates a use case line from a repository line.
    factory { CheckCitizenIdRegisterUseCase(get()) }
    // Koin matches by type, not by name, so the difference between CheckCitizenIdRegisterUseCase
    // and CheckCitizenRegisterRepository has no effect on the wiring.
    single { CheckCitizenRegisterRepository(get()) }
    //citizenRegisterApi
    factory { get<Retrofit>().create(CitizenRegisterApi::class.java) }
    // CitizenIdRegisterUseCase is likewise matched to its argument by type alone, whatever the
    // class names say.
    factory { CitizenIdRegisterUseCase(get()) }
    // Single. Registration requests made through it from any screen share this instance.
    single { CitizenRegisterRepository(get()) }
    //checkPassportApi
    factory { get<Retrofit>().create(CheckPassportRegisterApi::class.java) }
    // A new CheckPassportRegisterUseCase per request. Nothing about it is cached by Koin.
    factory { CheckPassportRegisterUseCase(get()) }
    // Built once, lazily, on the first request for CheckPassportRegisterRepository.
    single { CheckPassportRegisterRepository(get()) }
    //passportRegisterApi
    factory { get<Retrofit>().create(PassportRegisterApi::class.java) }
    // Factory for the passport registration use case. Its dependency is looked up by declared type
    // on every construction.
    factory { PassportRegisterUseCase(get()) }
    // Held for the context's lifetime. Replacing it, for example in tests, needs a definition for
    // the same type loaded with override allowed.
    single { PassportRegisterRepository(get()) }
    //resendOtpRegisterApi
    factory { get<Retrofit>().create(ResendOtpRegisterApi::class.java) }
    // The API above is named ResendOtpRegisterApi while this use case and the repository below put
    // Otp first. Type matching ignores the word order, so the group still links up as long as the
    // constructor parameter types agree.
    factory { OtpResendRegisterUseCase(get()) }
    // Single, so repeated resend requests go through one OtpResendRegisterRepository.
    single { OtpResendRegisterRepository(get()) }
    //otpVerifyRegisterApi
    factory { get<Retrofit>().create(OtpVerifyRegisterApi::class.java) }
    // Every injection builds a new OtpVerifyRegisterUseCase.
    factory { OtpVerifyRegisterUseCase(get()) }
    // Shared single. Verification and resend use separate repository types, so each has its own
    // instance.
    single { OtpVerifyRegisterRepository(get()) }
    //queryTutorialApi
    factory { get<Retrofit>().create(QueryTutorialApi::class.java) }
    // Factory. It resolves its argument from the graph each time it is created.
    factory { QueryTutorialUseCase(get()) }
    // One QueryTutorialRepository per Koin context, created on first use.
    single { QueryTutorialRepository(get()) }
    //getRegistrationTermsApi
    factory { get<Retrofit>().create(GetRegistrationTermsApi::class.java) }
    // A fresh GetRegistrationTermsUseCase per request.
    factory { GetRegistrationTermsUseCase(get()) }
    // Single. Terms fetched through it pass through one shared object.
    single { GetRegistrationTermsRepository(get()) }
    //confirmEmailApi
    factory { get<Retrofit>().create(ConfirmEmailApi::class.java) }
    // Factory for email confirmation. Each screen that injects it holds its own copy.
    factory { ConfirmEmailUseCase(get()) }
    // Built once and reused by every ConfirmEmailUseCase that Koin creates.
    single { ConfirmEmailRepository(get()) }
    //registerDeviceIdApi
    factory { get<Retrofit>().create(RegisterDeviceIdApi::class.java) }
    // A new RegisterDeviceIdUseCase on each request.
    factory { RegisterDeviceIdUseCase(get()) }
    // Single. A device registration done through it uses the same instance as every other caller.
    single { RegisterDeviceIdRepository(get()) }
    //registerConfirmApi
    factory { get<Retrofit>().create(RegisterConfirmApi::class.java) }
    // Factory. Its one argument is resolved by type on each construction.
    factory { RegisterConfirmUseCase(get()) }
    // Two-argument single. The second argument is looked up by its own type and fetched once, at
    // first creation, together with the first.
    single { RegisterConfirmRepository(get(), get()) }
    //signAgreementApi
    factory { get<Retrofit>().create(SignAgreementApi::class.java) }
    // A new SignAgreementUseCase per injection.
    factory { SignAgreementUseCase(get()) }
    // Single for signing agreements, held until the Koin context stops.
    single { SignAgreementRepository(get()) }
    //checkAgreementApi
    factory { get<Retrofit>().create(CheckAgreementApi::class.java) }
    // Factory. Checking and signing agreements use separate types, so each group resolves
    // independently.
    factory { CheckAgreementUseCase(get()) }
    // One CheckAgreementRepository for the whole graph.
    single { CheckAgreementRepository(get()) }
    //changeLoginMethodApi
    factory { get<Retrofit>().create(ChangeLoginMethodApi::class.java) }
    // A fresh ChangeLoginMethodUseCase per request.
    factory { ChangeLoginMethodUseCase(get()) }
    // Single. A change of login method made through any screen runs on this shared instance.
    single { ChangeLoginMethodRepository(get()) }
    //forgotPinApi
    factory { get<Retrofit>().create(ForgotPinApi::class.java) }
    // Factory for the forgot-PIN start step. The submit step has its own group further down.
    factory { ForgotPinUseCase(get()) }
    // Shared single. ForgotPinSubmitRepository is a separate type, so the two steps do not share
    // an instance.
    single { ForgotPinRepository(get()) }
    //dashboardApi
    factory { get<Retrofit>().create(DashboardApi::class.java) }
    // Two-argument single. Unlike most groups, no use case sits next to it; the two dashboard use
    // cases that follow are registered on their own, each resolving its argument by type.
    single { DashboardRepository(get(), get()) }
    //getDashboardUseCase
    factory { GetDashboardUseCase(get()) }
    //getMappedDashboardDataUseCase
    factory { GetMappedDashboardDataUseCase(get()) }
    //getCardArtworkLastUpdateApi
    factory { get<Retrofit>().create(GetCardArtworkLastUpdateApi::class.java) }
    // The repository line comes before the use case line here. Lookup happens at resolution, so
    // this order behaves the same as the reverse order in earlier groups.
    single { GetCardArtworkLastUpdateRepository(get()) }
    // Factory. Each request builds a new GetCardArtworkLastUpdateUseCase.
    factory { GetCardArtworkLastUpdateUseCase(get()) }
    //getCardArtworkApi
    factory { get<Retrofit>().create(GetCardArtworkApi::class.java) }
    // Single, created on first request and then held.
    single { GetCardArtworkRepository(get()) }
    // A fresh GetCardArtworkUseCase per injection.
    factory { GetCardArtworkUseCase(get()) }
    //getBankCardArtworkRepository
    single { BankCardArtworkRepository(get(), get(), get(), get()) }
    //getSingleCardArtworkUseCase
    factory { GetSingleCardArtworkUseCase(get()) }
    //getSingleBankCardArtworkUseCase
    factory { GetSingleBankArtworkUseCase(get()) }
    //cardArtworkSyncUseCase
    factory { CardArtworkSyncUseCase(get()) }
    //bankArtworkSyncUseCase
    factory { BankArtworkSyncUseCase(get()) }
    //cardSpendingInfoApi
    factory { get<Retrofit>().create(CardSpendingInfoApi::class.java) }
    // Factory for card spending info. Its argument is looked up by declared type.
    factory { GetCardSpendingInfoUseCase(get()) }
    // Two-argument single. Both arguments are fixed at its first creation.
    single { CardSpendingInfoRepository(get(), get()) }
    //loginPinApi
    factory { get<Retrofit>().create(LoginPinApi::class.java) }
    // Two-argument single. Any per-session fields it holds stay in memory after the flow that set
    // them ends, because Koin keeps singles until the context stops or the module is unloaded.
    single { LoginPinRepository(get(), get()) }
    // Factory. Each login screen instance gets its own LoginPinUseCase.
    factory { LoginPinUseCase(get()) }
    //loginBioApi
    factory { get<Retrofit>().create(LoginBioApi::class.java) }
    // One LoginBioRepository, shared and created on first use.
    single { LoginBioRepository(get()) }
    // A new LoginBioUseCase per request.
    factory { LoginBioUseCase(get()) }
    //forgotPinSubmitApi
    factory { get<Retrofit>().create(ForgotPinSubmitApi::class.java) }
    // Two-argument single for the forgot-PIN submit step.
    single { ForgotPinSubmitRepository(get(), get()) }
    // Factory. Its argument resolves by type on each construction.
    factory { ForgotPinSubmitUseCase(get()) }
    //monthlySpendingInfoApi
    factory { get<Retrofit>().create(MonthlySpendingInfoApi::class.java) }
    // Single with two arguments, both resolved once and then kept.
    single { MonthlySpendingInfoRepository(get(), get()) }
    // A fresh MonthlySpendingInfoUseCase for every injection.
    factory { MonthlySpendingInfoUseCase(get()) }
    //statementApi
    factory { get<Retrofit>().create(GetStatementApi::class.java) }
    // Two-argument single for statements.
    single { GetStatementRepository(get(), get()) }
    // Factory. Each caller gets its own GetStatementUseCase.
    factory { GetStatementUseCase(get()) }
    //getCardPointsApi
    factory { get<Retrofit>().create(CardPointsInfoApi::class.java) }
    // Factory. GetCardPointsHistoryUseCase, registered just after it, is a separate type, so the
    // two are never given to each other's callers.
    factory { GetCardPointsInfoUseCase(get()) }
    //getCardPointsHistoryUseCase
    factory { GetCardPointsHistoryUseCase(get()) }
    // Declared after both card-points use cases. Any class resolving CardPointsInfoRepository gets
    // this one instance.
    single { CardPointsInfoRepository(get(), get()) }
    //cardInfoApi
    factory { get<Retrofit>().create(GetCardInfoApi::class.java) }
    // A new GetCardInfoUseCase per request.
    factory { GetCardInfoUseCase(get()) }
    // Two-argument single, shared by every caller resolving GetCardInfoRepository.
    single { GetCardInfoRepository(get(), get()) }
    //selectCategoryApi
    factory { get<Retrofit>().create(SelectCategoryApi::class.java) }
    // Factory. Its argument is resolved purely by its declared type, whatever the surrounding
    // comments name.
    factory { SelectCategoryUseCase(get()) }
    //redeemCategoryRepository
    single { RedeemCategoryRepository(get(), get()) }
    //redeemRequestApi
    factory { get<Retrofit>().create(RedeemRequestApi::class.java) }
    // A fresh RedeemRequestUseCase per injection.
    factory { RedeemRequestUseCase(get()) }
    // Two-argument single. Both arguments are resolved on its first request.
    single { RedeemRequestRepository(get(), get()) }
    //transferCardListApi
    factory { get<Retrofit>().create(TransferCardListApi::class.java) }
    // Factory for the transfer card list.
    factory { TransferCardListUseCase(get()) }
    // Single with two arguments, held until the Koin context stops.
    single { TransferCardListRepository(get(), get()) }
    //pointTransferApi
    factory { get<Retrofit>().create(PointTransferApi::class.java) }
    // Each injection builds a new PointTransferUseCase.
    factory { PointTransferUseCase(get()) }
    // Two-argument single for point transfer.
    single { PointTransferRepository(get(), get()) }
    //redeemConfirmApi
    factory { get<Retrofit>().create(RedeemConfirmApi::class.java) }
    // Factory. The confirm step of a redemption gets a new use case object each time it is
    // injected.
    factory { RedeemConfirmUseCase(get()) }
    // Single. Request and confirm use distinct repository types, so each has its own instance.
    single { RedeemConfirmRepository(get(), get()) }
    //checkMemberIdApi
    factory { get<Retrofit>().create(CheckMemberIdApi::class.java) }
    // A fresh CheckMemberIdUseCase per request.
    factory { CheckMemberIdUseCase(get()) }
    // One CheckMemberIdRepository, created lazily.
    single { CheckMemberIdRepository(get()) }
    //messageTypeApi
    factory { get<Retrofit>().create(MessageTypeApi::class.java) }
    // Single for message types, shared across the graph.
    single { MessageTypeRepository(get()) }
    // Factory. Each screen gets its own MessageTypeUseCase.
    factory { MessageTypeUseCase(get()) }
    //postMessageApi
    factory { get<Retrofit>().create(PostMessageApi::class.java) }
    // Single. Posting a message from any screen goes through this instance.
    single { PostMessageRepository(get()) }
    // A new PostMessageUseCase per injection.
    factory { PostMessageUseCase(get()) }
    //getLorleMexLineApi
    factory { get<Retrofit>().create(GetLorleMexLineApi::class.java) }
    // Two-argument single for GetLorleMexLineRepository.
    single { GetLorleMexLineRepository(get(), get()) }
    // Factory. Each request builds a new GetLorleMexLineUseCase.
    factory { GetLorleMexLineUseCase(get()) }
    //requestLorleMexLineApi
    factory { get<Retrofit>().create(RequestLorleMexLineApi::class.java) }
    // Single. Request and confirm for LorleMexLine have separate repository types and so separate
    // instances.
    single { RequestLorleMexLineRepository(get(), get()) }
    // A new RequestLorleMexLineUseCase per injection.
    factory { RequestLorleMexLineUseCase(get()) }
    //confirmLorleMexLineApi
    factory { get<Retrofit>().create(ConfirmLorleMexLineApi::class.java) }
    // Two-argument single, created on first request.
    single { ConfirmLorleMexLineRepository(get(), get()) }
    // Factory for the confirm step.
    factory { ConfirmLorleMexLineUseCase(get()) }
    //activateCardApi
    factory { get<Retrofit>().create(ActivateCardApi::class.java) }
    // Single. Card activation through any caller uses one ActivateCardRepository.
    single { ActivateCardRepository(get(), get()) }
    // A fresh ActivateCardUseCase per request.
    factory { ActivateCardUseCase(get()) }
    //favCardApi
    factory { get<Retrofit>().create(FavCardApi::class.java) }
    // Two-argument single. Setting a favourite card goes through this shared instance, and
    // unsetting uses a separate type further down.
    single { FavCardRepository(get(), get()) }
    // Factory. Each injection gets its own FavCardUseCase.
    factory { FavCardUseCase(get()) }
    //couponDetailApi
    factory { get<Retrofit>().create(CouponDetailApi::class.java) }
    // Single with two arguments for coupon detail.
    single { CouponDetailRepository(get(), get()) }
    // A new CouponDetailUseCase per request.
    factory { CouponDetailUseCase(get()) }
    //couponListApi
    factory { get<Retrofit>().create(CouponListApi::class.java) }
    // Two-argument single for the coupon list.
    single { CouponListRepository(get(), get()) }
    // Factory. Its argument is resolved by type each time.
    factory { CouponListUseCase(get()) }
    //useCouponApi
    factory { get<Retrofit>().create(UseCouponApi::class.java) }
    // The API here is UseCouponApi while the repository is CouponUseCouponRepository. Type
    // matching ignores the names, so the link holds as long as the constructor parameter type
    // agrees.
    single { CouponUseCouponRepository(get(), get()) }
    // A fresh CouponUseCouponUseCase per injection.
    factory { CouponUseCouponUseCase(get()) }
    //getCodeApi
    factory { get<Retrofit>().create(GetCodeApi::class.java) }
    // Two-argument single for codes used in bill payment.
    single { GetCodeRepository(get(), get()) }
    // Factory. A new GetCodeUseCase each time.
    factory { GetCodeUseCase(get()) }
    //payBillByKtbApi
    factory { get<Retrofit>().create(PayBillByKtbApi::class.java) }
    // Single with one argument. Paying and confirming the bill use separate types, each with its
    // own lifetime.
    single { PayBillByKtbRepository(get()) }
    // A new PayBillByKtbUseCase per request.
    factory { PayBillByKtbUseCase(get()) }
    //ktbCheckApi
    factory { get<Retrofit>().create(KtbCheckApi::class.java) }
    // Single, created on first request for KtbCheckRepository.
    single { KtbCheckRepository(get()) }
    // Factory. Each caller gets its own KtbCheckUseCase.
    factory { KtbCheckUseCase(get()) }
    //getCWAvailableApi
    factory { get<Retrofit>().create(GetCWAvailableApi::class.java) }
    // From here through the spending-control groups the lifetimes are swapped: the use case is a
    // single, so it takes its argument once, at its own creation, and keeps it for the life of the
    // Koin context.
    single { GetCWAvailableUseCase(get()) }
    // A factory, so each request creates a new GetCWAvailableRepository. A single that takes this
    // type keeps the instance it received at its own creation. Example: the use case plus two
    // other classes resolving it produce three separate repositories, none of them shared.
    factory { GetCWAvailableRepository(get()) }
    //getCWConfigApi
    factory { get<Retrofit>().create(GetCWConfigApi::class.java) }
    // Single use case. Every class injecting GetCWConfigUseCase gets the same object.
    single { GetCWConfigUseCase(get()) }
    // Factory repository. Any state held on one instance is invisible to the others.
    factory { GetCWConfigRepository(get()) }
    //cwAddAccountApi
    factory { get<Retrofit>().create(CWAddAccountApi::class.java) }
    // Single. Its dependency is fixed when it is first built.
    single { CWAddAccountUseCase(get()) }
    // Two-argument factory. Both arguments are resolved again on every creation: a single among
    // them is shared across the new repositories, a factory yields fresh objects each time.
    factory { CWAddAccountRepository(get(), get()) }
    //cashWithdrawalApi
    factory { get<Retrofit>().create(CashWithdrawalApi::class.java) }
    // Single. Every cash withdrawal request in the process passes through this one use case
    // object.
    single { CashWithdrawalUseCase(get()) }
    // Two-argument factory, rebuilt on every request for CashWithdrawalRepository.
    factory { CashWithdrawalRepository(get(), get()) }
    //cwGetAccountApi
    factory { get<Retrofit>().create(CWGetAccountApi::class.java) }
    // Single use case for reading the account.
    single { CWGetAccountUseCase(get()) }
    // Factory with two arguments. Only the instance captured by a single outlives the request that
    // made it.
    factory { CWGetAccountRepository(get(), get()) }
    //cwGetBankInfoApi
    factory { get<Retrofit>().create(CWGetBankInfoApi::class.java) }
    // Single, held until the Koin context stops.
    single { CWGetBankInfoUseCase(get()) }
    // Factory. Each resolution constructs a new CWGetBankInfoRepository.
    factory { CWGetBankInfoRepository(get()) }
    //getBankArtworkApi
    factory { get<Retrofit>().create(GetBankArtworkApi::class.java) }
    // Single use case for bank artwork.
    single { GetBankArtworkUseCase(get()) }
    // A new GetBankArtworkRepository per request.
    factory { GetBankArtworkRepository(get()) }
    //checkAccountStatusApi
    factory { get<Retrofit>().create(CheckAccountStatusApi::class.java) }
    // Single. It keeps the argument it was built with.
    single { CheckAccountStatusUseCase(get()) }
    // Two-argument factory. Its arguments are re-resolved each time it is created.
    factory { CheckAccountStatusRepository(get(), get()) }
    //cwDeleteAccountApi
    factory { get<Retrofit>().create(CWDeleteAccountApi::class.java) }
    // Single use case for deleting an account.
    single { CWDeleteAccountUseCase(get()) }
    // Factory repository, a fresh object per request.
    factory { CWDeleteAccountRepository(get()) }
    //cashInstallmentApi
    factory { get<Retrofit>().create(CashInstallmentApi::class.java) }
    // Single. Cash installment and its confirm step are separate types, each created once.
    single { CashInstallmentUseCase(get()) }
    // Two-argument factory for CashInstallmentRepository.
    factory { CashInstallmentRepository(get(), get()) }
    //cashInstallmentConfirmApi
    factory { get<Retrofit>().create(CashInstallmentConfirmApi::class.java) }
    // Single use case for the confirm step.
    single { CashInstallmentConfirmUseCase(get()) }
    // Factory. A new CashInstallmentConfirmRepository whenever one is requested.
    factory { CashInstallmentConfirmRepository(get()) }
    //ktbDashboardApi
    factory { get<Retrofit>().create(KtbDashBoardApi::class.java) }
    // Single. Note that the API interface type for this group is KtbDashBoardApi.
    single { KtbDashBoardUseCase(get()) }
    // Two-argument factory, rebuilt on each request.
    factory { KtbDashBoardRepository(get(), get()) }
    //ktbAccountInfoApi
    factory { get<Retrofit>().create(KtbAccountInfoApi::class.java) }
    // Single use case for account info.
    single { KtbAccountInfoUseCase(get()) }
    // Factory with two arguments.
    factory { KtbAccountInfoRepository(get(), get()) }
    //getDownloadAppUrlApi
    factory { get<Retrofit>().create(GetDownloadAppUrlApi::class.java) }
    // Single, built lazily on first use.
    single { GetDownloadAppUrlUseCase(get()) }
    // Factory. Each request builds a new GetDownloadAppUrlRepository.
    factory { GetDownloadAppUrlRepository(get()) }
    //confirmPayBillByKtbApi
    factory { get<Retrofit>().create(COnfirmPayBillByKtbApi::class.java) }
    // The API type for this group is spelled COnfirmPayBillByKtbApi. Koin matches the exact class,
    // so a constructor parameter declared with that spelling is what links the two.
    single { ConfirmPayBillByKtbUseCase(get()) }
    // Two-argument factory for the confirm step.
    factory { ConfirmPayBillByKtbRepository(get(), get()) }
    //getAvailableTransactionApi
    factory { get<Retrofit>().create(GetAvailableTransactionApi::class.java) }
    // The usual lifetimes return for the installment groups: the repository is a single and the
    // use case a factory.
    single { GetAvailableTransactionRepository(get(), get()) }
    // Factory. Every caller gets its own GetAvailableTransactionUseCase.
    factory { GetAvailableTransactionUseCase(get()) }
    //getInstallmentPlanApi
    factory { get<Retrofit>().create(GetInstallmentPlanApi::class.java) }
    // Two-argument single for installment plans.
    single { GetInstallmentPlanRepository(get(), get()) }
    // A new GetInstallmentPlanUseCase per request.
    factory { GetInstallmentPlanUseCase(get()) }
    //installmentPaymentListApi
    factory { get<Retrofit>().create(InstallmentPaymentListApi::class.java) }
    // Single with two arguments, held for the context's lifetime.
    single { InstallmentPaymentListRepository(get(), get()) }
    // Factory for the payment list.
    factory { InstallmentPaymentListUseCase(get()) }
    //installmentPaymentDetailApi
    factory { get<Retrofit>().create(InstallmentPaymentDetailApi::class.java) }
    // Two-argument single for payment detail.
    single { InstallmentPaymentDetailRepository(get(), get()) }
    // A fresh InstallmentPaymentDetailUseCase per injection.
    factory { InstallmentPaymentDetailUseCase(get()) }
    //flexiInstallmentApi
    factory { get<Retrofit>().create(FlexiInstallmentApi::class.java) }
    // Single. Its two arguments are resolved once.
    single { FlexiInstallmentRepository(get(), get()) }
    // Factory. Each injection builds a new FlexiInstallmentUseCase.
    factory { FlexiInstallmentUseCase(get()) }
    //qrGenApi
    factory { get<Retrofit>().create(QrGenApi::class.java) }
    // The lifetimes are swapped again: QrGenUseCase is a single that keeps whatever it received at
    // its first creation.
    single { QrGenUseCase(get()) }
    // Two-argument factory. Every resolution outside that single builds another QrGenRepository.
    factory { QrGenRepository(get(), get()) }
    //qrVerifyPinApi
    factory { get<Retrofit>().create(QrVerifyPinApi::class.java) }
    // This QR group keeps the usual lifetimes: the repository is a single and the use case below a
    // factory.
    single { QrVerifyPinRepository(get(), get()) }
    // Factory. A new QrVerifyPinUseCase per injection.
    factory { QrVerifyPinUseCase(get()) }
    //getQrCheckStatusApi
    factory { get<Retrofit>().create(QrCheckStatusApi::class.java) }
    // Single use case again. Repeated status checks run on one instance.
    single { QrCheckStatusUseCase(get()) }
    // Factory repository, constructed fresh on each request.
    factory { QrCheckStatusRepository(get()) }
    //getQrInfoApi
    factory { get<Retrofit>().create(GetQrInfoApi::class.java) }
    // Single. It keeps its first argument for the life of the context.
    single { GetQrInfoUseCase(get()) }
    // Factory. A new GetQrInfoRepository per request.
    factory { GetQrInfoRepository(get()) }
    //qrSubmitApi
    factory { get<Retrofit>().create(QrSubmitApi::class.java) }
    // Single use case for QR submission.
    single { QrSubmitUseCase(get()) }
    // Two-argument factory. Its arguments are resolved anew on each creation.
    factory { QrSubmitRepository(get(), get()) }
    //qrForeverSubmitApi
    factory { get<Retrofit>().create(QrForeverSubmitApi::class.java) }
    // Single for the QrForeverSubmitUseCase type, which is distinct from QrSubmitUseCase.
    single { QrForeverSubmitUseCase(get()) }
    // Two-argument factory.
    factory { QrForeverSubmitRepository(get(), get()) }
    //getSpendingControlApi
    factory { get<Retrofit>().create(GetSpendingControlApi::class.java) }
    // Single use case for reading spending control.
    single { GetSpendingControlUseCase(get()) }
    // Factory with two arguments, rebuilt per request.
    factory { GetSpendingControlRepository(get(), get()) }
    //resetSpendingControlApi
    factory { get<Retrofit>().create(ResetSpendingControlApi::class.java) }
    // Single. Reset and update are separate types, each created once.
    single { ResetSpendingControlUseCase(get()) }
    // Two-argument factory for ResetSpendingControlRepository.
    factory { ResetSpendingControlRepository(get(), get()) }
    //updateSpendingControlApi
    factory { get<Retrofit>().create(UpdateSpendingControlApi::class.java) }
    // Single use case for updating spending control.
    single { UpdateSpendingControlUseCase(get()) }
    // Factory. Each request creates a new UpdateSpendingControlRepository.
    factory { UpdateSpendingControlRepository(get(), get()) }
    //lorvoVoApi
    factory { get<Retrofit>().create(LorvoVoApi::class.java) }
    // LorvoVoUseCase is a singleton, so its repository and that repository's API proxy
    // are created once. They are reused for every later statement channel request.
    single { LorvoVoUseCase(get()) }
    // Any class other than LorvoVoUseCase that resolves this type gets a fresh repository, so
    // state held on one instance is not seen by the others.
    factory { LorvoVoRepository(get()) }
    //updateLorvoVoApi
    factory { get<Retrofit>().create(UpdateLorvoVoApi::class.java) }
    // Single. UpdateLorvoVoUseCase is built once and keeps its argument.
    single { UpdateLorvoVoUseCase(get()) }
    // Factory. A new UpdateLorvoVoRepository per request.
    factory { UpdateLorvoVoRepository(get()) }
    //registerStatementApi
    factory { get<Retrofit>().create(RegisterStatementApi::class.java) }
    // Single use case for registering a statement.
    single { RegisterStatementUseCase(get()) }
    // Factory repository, re-created on each resolution.
    factory { RegisterStatementRepository(get()) }
    //getEmailNotiApi
    factory { get<Retrofit>().create(GetEmailNotiApi::class.java) }
    // Single. Every caller shares one GetEmailNotiUseCase, while SetEmailNoti below uses the usual
    // lifetimes.
    single { GetEmailNotiUseCase(get()) }
    // Factory, a fresh GetEmailNotiRepository each time.
    factory { GetEmailNotiRepository(get()) }
    //changeATMPinApi
    factory { get<Retrofit>().create(ChangeATMPinApi::class.java) }
    // Single for changing the ATM PIN. The request step has its own type in the next group.
    single { ChangeATMPinUseCase(get()) }
    // Two-argument factory.
    factory { ChangeATMPinRepository(get(), get()) }
    //changeATMPinRequestApi
    factory { get<Retrofit>().create(ChangeATMPinRequestApi::class.java) }
    // Single use case for the ATM PIN request step.
    single { ChangeATMPinRequestUseCase(get()) }
    // Two-argument factory, rebuilt on every request.
    factory { ChangeATMPinRequestRepository(get(), get()) }
    //blockCardApi
    factory { get<Retrofit>().create(BlockCardApi::class.java) }
    // Single. Blocking a card from any screen runs through this one use case object.
    single { BlockCardUseCase(get()) }
    // Two-argument factory for BlockCardRepository.
    factory { BlockCardRepository(get(), get()) }
    //verifyLimitBlockCardApi
    factory { get<Retrofit>().create(VerifyLimitBlockCardApi::class.java) }
    // Single use case for the block-limit check.
    single { VerifyLimitBlockCardUseCase(get()) }
    // Last group with swapped lifetimes. After it, repositories are singles and use cases
    // factories again.
    factory { VerifyLimitBlockCardRepository(get(), get()) }
    //unsetFavCardApi
    factory { get<Retrofit>().create(UnSetFavCardApi::class.java) }
    // Two-argument single for unsetting a favourite card.
    single { UnSetFavCardRepository(get(), get()) }
    // Factory. A new UnSetFavCardUseCase per injection.
    factory { UnSetFavCardUseCase(get()) }
    //changePinRequestApi
    factory { get<Retrofit>().create(ChangePinRequestApi::class.java) }
    // Two-argument single for the PIN change request step.
    single { ChangePinRequestRepository(get(), get()) }
    // Factory for the request step.
    factory { ChangePinRequestUseCase(get()) }
    //changePinApi
    factory { get<Retrofit>().create(ChangePinApi::class.java) }
    // Single with one argument, separate from ChangePinRequestRepository.
    single { ChangePinRepository(get()) }
    // A fresh ChangePinUseCase per request.
    factory { ChangePinUseCase(get()) }
    //verifyPinApi
    factory { get<Retrofit>().create(VerifyPinApi::class.java) }
    // Two-argument single for verifying the PIN. Card PIN and QR PIN checks have their own types.
    single { VerifyPinRepository(get(), get()) }
    // Factory. Each caller gets its own VerifyPinUseCase.
    factory { VerifyPinUseCase(get()) }
    //promotionTokenApi
    factory { get<Retrofit>().create(PromotionTokenApi::class.java) }
    // Single for the promotion token.
    single { PromotionTokenRepository(get()) }
    // A new PromotionTokenUseCase per injection.
    factory { PromotionTokenUseCase(get()) }
    //getPushApi
    factory { get<Retrofit>().create(GetPushApi::class.java) }
    // Two-argument single for fetching push messages.
    single { GetPushRepository(get(), get()) }
    // Factory. Read and delete are separate types below.
    factory { GetPushUseCase(get()) }
    //readPushApi
    factory { get<Retrofit>().create(ReadPushApi::class.java) }
    // Single. Marking a push message as read from any screen uses this instance.
    single { ReadPushRepository(get()) }
    // Factory for the read use case.
    factory { ReadPushUseCase(get()) }
    //deletePushApi
    factory { get<Retrofit>().create(DeletePushApi::class.java) }
    // Single for deleting push messages.
    single { DeletePushRepository(get()) }
    // A new DeletePushUseCase per request.
    factory { DeletePushUseCase(get()) }
    //getPushSettingApi
    factory { get<Retrofit>().create(GetPushSettingApi::class.java) }
    // Single for reading push settings.
    single { GetPushSettingRepository(get()) }
    // Factory. Reading and updating settings use different types.
    factory { GetPushSettingUseCase(get()) }
    //updatePushSettingApi
    factory { get<Retrofit>().create(UpdatePushSettingApi::class.java) }
    // Single for updating push settings.
    single { UpdatePushSettingRepository(get()) }
    // A fresh UpdatePushSettingUseCase per injection.
    factory { UpdatePushSettingUseCase(get()) }
    //setEmailNotiApi
    factory { get<Retrofit>().create(SetEmailNotiApi::class.java) }
    // Single for setting email notifications.
    single { SetEmailNotiRepository(get()) }
    // Factory. Each caller gets its own SetEmailNotiUseCase.
    factory { SetEmailNotiUseCase(get()) }
    //getContactApi
    factory { get<Retrofit>().create(GetContactApi::class.java) }
    // Single for contact data.
    single { GetContactRepository(get()) }
    // A new GetContactUseCase per request.
    factory { GetContactUseCase(get()) }
    //changeLanguageApi
    factory { get<Retrofit>().create(ChangeLanguageApi::class.java) }
    // Single. A language change through any screen uses this instance.
    single { ChangeLanguageRepository(get()) }
    // Factory for changing the language.
    factory { ChangeLanguageUseCase(get()) }
    //getMerchantListApi
    factory { get<Retrofit>().create(GetMerchantListApi::class.java) }
    // Two-argument single for the merchant list.
    single { GetMerchantListRepository(get(), get()) }
    // Factory. Its argument resolves by type each time.
    factory { GetMerchantListUseCase(get()) }
    //connectMerchantApi
    factory { get<Retrofit>().create(ConnectMerchantApi::class.java) }
    // Two-argument single for connecting a merchant.
    single { ConnectMerchantRepository(get(), get()) }
    // A fresh ConnectMerchantUseCase per injection.
    factory { ConnectMerchantUseCase(get()) }
    //updateReceiptStatusApi
    factory { get<Retrofit>().create(UpdateAccountReceiptStatusApi::class.java) }
    // Two-argument single for updating the account receipt status.
    single { UpdateAccountReceiptStatusRepository(get(), get()) }
    // Factory for that update.
    factory { UpdateAccountReceiptStatusUseCase(get()) }
    //getConsentTypeApi
    factory { get<Retrofit>().create(GetConsentTypeApi::class.java) }
    // Single for consent types.
    single { GetConsentTypeRepository(get()) }
    // A new GetConsentTypeUseCase per request.
    factory { GetConsentTypeUseCase(get()) }
    //getConsentApi
    factory { get<Retrofit>().create(GetConsentApi::class.java) }
    // Single for reading consent.
    single { GetConsentRepository(get()) }
    // Factory. Reading and saving consent are separate types.
    factory { GetConsentUseCase(get()) }
    //getGooglePayOpcApi
    factory { get<Retrofit>().create(GetGooglePayOpcApi::class.java) }
    // Single. GetGooglePayOpcRepository is created on its first request and kept.
    single { GetGooglePayOpcRepository(get()) }
    // Factory for the Google Pay OPC use case.
    factory { GetGooglePayOpcUseCase(get()) }
    //saveConsentApi
    factory { get<Retrofit>().create(SaveConsentApi::class.java) }
    // Single for saving consent.
    single { SaveConsentRepository(get()) }
    // A fresh SaveConsentUseCase per injection.
    factory { SaveConsentUseCase(get()) }
    //dashboardCouponApi
    factory { get<Retrofit>().create(DashboardCouponApi::class.java) }
    // Single with one argument, separate from DashboardRepository.
    single { DashboardCouponRepository(get()) }
    // Factory for dashboard coupons.
    factory { DashboardCouponUseCase(get()) }
    //transferCategoryApi
    factory { get<Retrofit>().create(TransferCategoryApi::class.java) }
    // Two-argument single for transfer categories.
    single { TransferCategoryRepository(get(), get()) }
    // A new TransferCategoryUseCase per request.
    factory { TransferCategoryUseCase(get()) }
    //transferRequestApi
    factory { get<Retrofit>().create(TransferRequestApi::class.java) }
    // Factory listed before its repository. Lookup order makes no difference.
    factory { TransferRequestUseCase(get()) }
    // Two-argument single for the transfer request.
    single { TransferRequestRepository(get(), get()) }
    //transferMemberApi
    factory { get<Retrofit>().create(TransferMemberApi::class.java) }
    // Factory for transfer members.
    factory { TransferMemberUseCase(get()) }
    // Two-argument single, held for the context's lifetime.
    single { TransferMemberRepository(get(), get()) }
    //maaiPointApi
    factory { get<Retrofit>().create(MAAIPointApi::class.java) }
    // Factory. Each injection gets its own MAAIPointUseCase.
    factory { MAAIPointUseCase(get()) }
    // Two-argument single for MAAIPointRepository.
    single { MAAIPointRepository(get(), get()) }
    //getReceiptListApi
    factory { get<Retrofit>().create(GetReceiptListApi::class.java) }
    // Two-argument single for the receipt list.
    single { GetReceiptListRepository(get(), get()) }
    // Factory for the receipt list.
    factory { GetReceiptListUseCase(get()) }
    //getPdfReceiptApi
    factory { get<Retrofit>().create(GetPdfReceiptApi::class.java) }
    // Two-argument single for PDF receipts.
    single { GetPdfReceiptRepository(get(), get()) }
    // A fresh GetPdfReceiptUseCase per request.
    factory { GetPdfReceiptUseCase(get()) }
    //getAnnouncementApi
    factory { get<Retrofit>().create(GetAnnouncementApi::class.java) }
    // Single for announcements, built from one argument.
    single { GetAnnouncementRepository(get()) }
    // Factory for announcements.
    factory { GetAnnouncementUseCase(get()) }
    //cardActiveSendOtpApi
    factory { get<Retrofit>().create(CardActiveSendOtpApi::class.java) }
    // Two-argument single for sending the card activation OTP.
    single { CardActiveSendOtpRepository(get(), get()) }
    // Factory. Send, verify, resend and lock each have their own types and instances.
    factory { CardActiveSendOtpUseCase(get()) }
    //cardActiveVerifyOtpApi
    factory { get<Retrofit>().create(CardActiveVerifyOtpApi::class.java) }
    // Two-argument single for verifying the OTP.
    single { CardActiveVerifyOtpRepository(get(), get()) }
    // A new CardActiveVerifyOtpUseCase per injection.
    factory { CardActiveVerifyOtpUseCase(get()) }
    //cardActiveResendOtpApi
    factory { get<Retrofit>().create(CardActiveResendOtpApi::class.java) }
    // Two-argument single for resending the OTP.
    single { CardActiveResendOtpRepository(get(), get()) }
    // Factory for the resend step.
    factory { CardActiveResendOtpUseCase(get()) }
    //cardActiveLockOtpApi
    factory { get<Retrofit>().create(CardActiveLockOtpApi::class.java) }
    // Two-argument single for the OTP lock step.
    single { CardActiveLockOtpRepository(get(), get()) }
    // Factory for the lock step.
    factory { CardActiveLockOtpUseCase(get()) }
    //digitalSpendingSettingApi
    factory { get<Retrofit>().create(DigitalSpendingSettingApi::class.java) }
    // Two-argument single for digital spending settings.
    single { DigitalSpendingSettingRepository(get(), get()) }
    // A fresh DigitalSpendingSettingUseCase per request.
    factory { DigitalSpendingSettingUseCase(get()) }
    //digitalActiveApi
    factory { get<Retrofit>().create(DigitalActiveApi::class.java) }
    // Two-argument single for digital activation.
    single { DigitalActiveRepository(get(), get()) }
    // Factory for digital activation.
    factory { DigitalActiveUseCase(get()) }
    //physicalCardActivateApi
    factory { get<Retrofit>().create(PhysicalCardActivateApi::class.java) }
    // Two-argument single. Physical card activation is a separate type from the ActivateCard
    // group.
    single { PhysicalCardActivateRepository(get(), get()) }
    // Factory for physical card activation.
    factory { PhysicalCardActivateUseCase(get()) }
    //cardVerifyPinApi
    factory { get<Retrofit>().create(CardVerifyPinApi::class.java) }
    // Two-argument single for card PIN verification.
    single { CardVerifyPinRepository(get(), get()) }
    // A new CardVerifyPinUseCase per injection.
    factory { CardVerifyPinUseCase(get()) }
    //digitalGetCvvApi
    factory { get<Retrofit>().create(DigitalGetCvvApi::class.java) }
    // Two-argument single for the digital CVV request.
    single { DigitalGetCvvRepository(get(), get()) }
    // Factory. Each caller gets its own DigitalGetCvvUseCase.
    factory { DigitalGetCvvUseCase(get()) }
    //registerProductListApi
    factory { get<Retrofit>().create(RegisterProductListApi::class.java) }
    // Single for the registration product list.
    single { RegisterProductListRepository(get()) }
    // Factory for the product list.
    factory { RegisterProductListUseCase(get()) }
    //registerCreditCardNewApi
    factory { get<Retrofit>().create(RegisterCreditCardNewApi::class.java) }
    // Two-argument single for registering a new credit card.
    single { RegisterCreditCardNewRepository(get(), get()) }
    // A fresh RegisterCreditCardNewUseCase per request.
    factory { RegisterCreditCardNewUseCase(get()) }
    //registerCreditCardGetInfoApi
    factory { get<Retrofit>().create(RegisterCreditCardGetInfoApi::class.java) }
    // Two-argument single for reading registration info.
    single { RegisterCreditCardGetInfoRepository(get(), get()) }
    // Factory for registration info.
    factory { RegisterCreditCardGetInfoUseCase(get()) }
    //cardStatusApi
    factory { get<Retrofit>().create(CardStatusApi::class.java) }
    // Two-argument single for card status.
    single { CardStatusRepository(get(), get()) }
    // A new CardStatusUseCase per injection.
    factory { CardStatusUseCase(get()) }
    //getCardCollectionApi
    factory { get<Retrofit>().create(GetCardCollectionApi::class.java) }
    // Two-argument single for the card collection.
    single { GetCardCollectionRepository(get(), get()) }
    // Factory for the card collection.
    factory { GetCardCollectionUseCase(get()) }
    //requestPhysicalCardApi
    factory { get<Retrofit>().create(RequestPhysicalCardApi::class.java) }
    // Two-argument single for requesting a physical card.
    single { RequestPhysicalCardRepository(get(), get()) }
    // Factory for that request.
    factory { RequestPhysicalCardUseCase(get()) }
    //readTutorialApi
    factory { get<Retrofit>().create(ReadTutorialApi::class.java) }
    // Single for marking a tutorial read, separate from QueryTutorialRepository.
    single { ReadTutorialRepository(get()) }
    // Factory. A new ReadTutorialUseCase per request.
    factory { ReadTutorialUseCase(get()) }
    //getTutorialApi
    factory { get<Retrofit>().create(GetTutorialApi::class.java) }
    // Single for fetching tutorials.
    single { GetTutorialRepository(get()) }
    // Factory for fetching tutorials.
    factory { GetTutorialUseCase(get()) }
    //getCustomerUpdateApi
    factory { get<Retrofit>().create(SecurityCustomerUpdateApi::class.java) }
    // Single for the customer security update.
    single { SecurityCustomerUpdateRepository(get()) }
    // A fresh SecurityCustomerUpdateUseCase per injection.
    factory { SecurityCustomerUpdateUseCase(get()) }
    //customerOtpSendApi
    factory { get<Retrofit>().create(CustomerOtpSendApi::class.java) }
    // Single for sending the customer OTP, a different type from the registration and card
    // activation OTP groups.
    single { CustomerOtpSendRepository(get()) }
    // Factory for the send step.
    factory { CustomerOtpSendUseCase(get()) }
    //customerOtpResendApi
    factory { get<Retrofit>().create(CustomerOtpResendApi::class.java) }
    // Single for the resend step.
    single { CustomerOtpResendRepository(get()) }
    // Factory for the resend step.
    factory { CustomerOtpResendUseCase(get()) }
    //customerOtpVerifyApi
    factory { get<Retrofit>().create(CustomerOtpVerifyApi::class.java) }
    // Single for the verify step.
    single { CustomerOtpVerifyRepository(get()) }
    // Factory for the verify step.
    factory { CustomerOtpVerifyUseCase(get()) }
    //checkMobileNumberApi
    factory { get<Retrofit>(StringQualifier("HTTP_URL")).create(CheckMobileNumberApi::class.java) }
    // The proxy defined just above is made from the HTTP_URL Retrofit, so calls through
    // CheckMobileNumberApi use that configuration and not the BASE_URL one. The qualifier sits
    // only on the proxy definition, so consumers resolve the unqualified CheckMobileNumberApi type
    // as usual.
    factory { CheckMobileNumberUseCase(get()) }
    // Two-argument single. Whatever it receives at first creation stays in use, including any
    // object built on the HTTP_URL Retrofit.
    single { CheckMobileNumberRepository(get(), get()) }
    //checkNumberTokenApi
    factory { get<Retrofit>().create(CheckNumberTokenApi::class.java) }
    // Unlike the groups on either side, CheckNumberTokenApi is built on the unqualified BASE_URL
    // Retrofit.
    factory { CheckNumberTokenUseCase(get()) }
    // Two-argument single for the number token check.
    single { CheckNumberTokenRepository(get(), get()) }
    //getTRUETokenApi
    factory { get<Retrofit>(StringQualifier("SKIP_SSL_URL")).create(GetTRUETokenApi::class.java) }
    // The proxy defined just above is made from the SKIP_SSL_URL Retrofit. Changing it to
    // get<Retrofit>() would route GetTRUETokenApi through the BASE_URL configuration instead.
    factory { GetTRUETokenUseCase(get()) }
    // Single with one argument, kept for the life of the Koin context.
    single { GetTRUETokenRepository(get()) }
    //getCommonListApi
    factory { get<Retrofit>().create(GetCommonListApi::class.java) }
    // Single for common lists.
    single { GetCommonListRepository(get()) }
    // Factory for common lists.
    factory { GetCommonListUseCase(get()) }
    //checkIncome
    factory { get<Retrofit>().create(CustomerIncomeStatusApi::class.java) }
    // Two-argument single for the income status check.
    single { CustomerIncomeStatusRepository(get(), get()) }
    // A new CustomerIncomeStatusUseCase per request.
    factory { CustomerIncomeStatusUseCase(get()) }
    //incomeUploadFile
    factory { get<Retrofit>().create(IncomeUploadFileApi::class.java) }
    // Two-argument single for income file upload.
    single { IncomeUploadFileRepository(get(), get()) }
    // Factory for the upload.
    factory { IncomeUploadFileUseCase(get()) }
    //incomeEdit
    factory { get<Retrofit>().create(IncomeUpdateApi::class.java) }
    // Two-argument single for updating income.
    single { IncomeUpdateRepository(get(), get()) }
    // Factory for the income update.
    factory { IncomeUpdateUseCase(get()) }
    //alertGetApi
    factory { get<Retrofit>().create(AlertGetApi::class.java) }
    // Single for fetching alerts.
    single { AlertGetRepository(get()) }
    // Factory. Fetching and reading alerts are separate types.
    factory { AlertGetUseCase(get()) }
    //alertReadApi
    factory { get<Retrofit>().create(AlertReadApi::class.java) }
    // Single for marking alerts as read.
    single { AlertReadRepository(get()) }
    // A fresh AlertReadUseCase per injection.
    factory { AlertReadUseCase(get()) }
    //customerFunctionApi
    factory { get<Retrofit>().create(CustomerFunctionApi::class.java) }
    // Two-argument single for customer functions.
    single { CustomerFunctionRepository(get(), get()) }
    // Factory for customer functions.
    factory { CustomerFunctionUseCase(get()) }
    //checkIntegrityApi
    factory { get<Retrofit>().create(CheckIntegrityApi::class.java) }
    // Single for the integrity check, built from one argument.
    single { CheckIntegrityRepository(get()) }
    // Factory. Each integrity check caller gets its own CheckIntegrityUseCase.
    factory { CheckIntegrityUseCase(get()) }
    //getAccountInquiryApi
    factory { get<Retrofit>().create(GetAccountInquiryApi::class.java) }
    // Two-argument single for account inquiry.
    single { GetAccountInquiryRepository(get(), get()) }
    // Factory for account inquiry.
    factory { GetAccountInquiryUseCase(get()) }
    //creditTopUpApi
    factory { get<Retrofit>().create(CreditTopUpApi::class.java) }
    // Two-argument single for credit top-up. Like every unqualified proxy in this module, its API
    // comes from the BASE_URL Retrofit.
    single { CreditTopUpRepository(get(), get()) }
    // Factory. Each top-up screen gets its own CreditTopUpUseCase.
    factory { CreditTopUpUseCase(get()) }
}
