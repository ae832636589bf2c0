/*
 * Holds a fixed text report that pairs an integer annotation value with a field name and the class
 * that declares that field. The whole report is one string expression made only of literals, so it
 * never depends on input, state, time or the order of calls. Callers create an instance and call
 * getMessage, then parse the text themselves. Entries are grouped by class, with the activity
 * classes first, followed by the adapter holders, then the dialog, fragment and view classes. To
 * add, remove or change an entry, edit the literal directly, because nothing in the code builds or
 * checks it.
 */
package m.query.generated;

/**
 * Declares no fields and no constructor, so Java supplies a public no-argument constructor, and
 * every instance behaves the same way. getMessage is an instance method, not a static one, so
 * callers need an object even though it holds no data. Any new member that adds state would be the
 * first state in this class. Changing the report's wording would break any consumer that splits
 * the text on the fixed phrases the entries use.
 */
public class GeneratedClass{

	/**
	 * Returns a new-line separated report, built entirely from literals. Each entry has the form
	 * "the annotation value is <int> find a field is <fieldName>,the field class is
	 * <ClassName>_<package>". For example, the first entry pairs the value 2131296898 with the
	 * field wvArticleDetail in ArticleDetailActivity, with "_com.valsanor.mtedu.main.activity"
	 * appended. A consumer that splits on "\n" and then on " find a field is " and ",the field
	 * class is " must expect the class part to end in an underscore followed by the package.
	 * Nested holder classes appear in dotted form, such as
	 * ArtcileListAdapter.ArtcileListViewHolder, not with "$". Every entry line ends with "\n",
	 * including the last one. The report then closes with one summary line that has a different
	 * shape, so parsers must treat that line separately.
	 */
	public String getMessage(){
		// Because every operand is a string literal, the concatenation is a compile-time constant,
		// and each call returns the same interned String. Values are not unique keys: 2131296455
		// appears for givUser in three different activity classes. One class can also list two
		// fields with one value, as ArtcileListViewHolder does with tv_title and tvTitle, both
		// 2131296861. A single field name can carry different values, such as tvName with
		// 2131296843, 2131296838 and 2131296839. Field names mix camelCase and underscores, but
		// the class part has only its one separator underscore. The closing count is typed text,
		// so nothing updates it when entries are added.
		return "the annotation value is 2131296898 find a field is wvArticleDetail,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296863 find a field is tvUpdateTime,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296490 find a field is ivAuthorAvatar,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296807 find a field is tvAuthorNickname,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296554 find a field is llCollect,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296813 find a field is tvCollection,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296497 find a field is ivCollection,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296852 find a field is tvReadCount,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296572 find a field is llShare,the field class is com.valsanor.mtedu.main.activity.ArticleDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296698 find a field is rvList,the field class is com.valsanor.mtedu.main.activity.ArticleListActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296881 find a field is viewCamera,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296513 find a field is ivShan,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296492 find a field is ivBack,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296677 find a field is rlNavBox,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296551 find a field is llActionXiangce,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296544 find a field is llActionFanzhuan,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296516 find a field is ivTakePhoto,the field class is com.valsanor.mtedu.main.activity.CameraShareActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296455 find a field is givUser,the field class is com.valsanor.mtedu.main.activity.CoinChangeActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296692 find a field is rvChangeVip,the field class is com.valsanor.mtedu.main.activity.CoinChangeActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296868 find a field is tvVipDue,the field class is com.valsanor.mtedu.main.activity.CoinChangeActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296691 find a field is rvChangeDownloadScore,the field class is com.valsanor.mtedu.main.activity.CoinChangeActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296856 find a field is tvServiceCustomerQQ,the field class is com.valsanor.mtedu.main.activity.CoinOrderActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296815 find a field is tvCopyOrderid,the field class is com.valsanor.mtedu.main.activity.CoinOrderActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.activity.CoinOrderActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296849 find a field is tvPayAlipay,the field class is com.valsanor.mtedu.main.activity.CoinOrderActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296848 find a field is tvOrderid,the field class is com.valsanor.mtedu.main.activity.CoinOrderActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296455 find a field is givUser,the field class is com.valsanor.mtedu.main.activity.CoinRechargeActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296703 find a field is rvRechargeGold,the field class is com.valsanor.mtedu.main.activity.CoinRechargeActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296693 find a field is rvDayTask,the field class is com.valsanor.mtedu.main.activity.CoinTaskActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296455 find a field is givUser,the field class is com.valsanor.mtedu.main.activity.CoinTaskActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296562 find a field is llNewTask,the field class is com.valsanor.mtedu.main.activity.CoinTaskActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296702 find a field is rvNewUserTask,the field class is com.valsanor.mtedu.main.activity.CoinTaskActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296674 find a field is rlMain,the field class is com.valsanor.mtedu.main.activity.CollectionActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296826 find a field is tvEmpty,the field class is com.valsanor.mtedu.main.activity.CollectionActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296699 find a field is rvMain,the field class is com.valsanor.mtedu.main.activity.CollectionActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296316 find a field is banner,the field class is com.valsanor.mtedu.main.activity.EditImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296659 find a field is rlActionShowMark,the field class is com.valsanor.mtedu.main.activity.EditImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296327 find a field is bottomGallery,the field class is com.valsanor.mtedu.main.activity.EditImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296666 find a field is rlEditMainBox,the field class is com.valsanor.mtedu.main.activity.EditImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296514 find a field is iv_share,the field class is com.valsanor.mtedu.main.activity.JiqiaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296497 find a field is iv_collection,the field class is com.valsanor.mtedu.main.activity.JiqiaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296898 find a field is wvArticleDetail,the field class is com.valsanor.mtedu.main.activity.JiqiaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296499 find a field is ivDesp,the field class is com.valsanor.mtedu.main.activity.LaunchActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296662 find a field is rlAdContainerBox,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296577 find a field is llVip,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296556 find a field is llDownloadFile,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296630 find a field is playerMain,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296854 find a field is tvResource,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296671 find a field is rlLessonFooter,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296570 find a field is llResource,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296713 find a field is scrollableLayout,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296767 find a field is tabBarMain,the field class is com.valsanor.mtedu.main.activity.LessonPlayerActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296700 find a field is rvMyLessonPlayHistory,the field class is com.valsanor.mtedu.main.activity.LessonPlayHistoryActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296846 find a field is tvNodata,the field class is com.valsanor.mtedu.main.activity.LessonPlayHistoryActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296826 find a field is tvEmpty,the field class is com.valsanor.mtedu.main.activity.LocalCollectionActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296699 find a field is rvMain,the field class is com.valsanor.mtedu.main.activity.LocalCollectionActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296806 find a field is tvAuth,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296828 find a field is tvForgetPassword,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296394 find a field is etUserPassword,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296392 find a field is etUserAccount,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296395 find a field is etUserRepassword,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296393 find a field is etUserNickname,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296678 find a field is rlNextButton,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296844 find a field is tvNextButton,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296563 find a field is llNext,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296564 find a field is llNickname,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296566 find a field is llPassword,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296569 find a field is llRepassword,the field class is com.valsanor.mtedu.main.activity.LoginActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296767 find a field is tab_bar_main,the field class is com.valsanor.mtedu.main.activity.MainTabActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296840 find a field is tv_meitu,the field class is com.valsanor.mtedu.main.activity.MeituActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296565 find a field is ll_nodata,the field class is com.valsanor.mtedu.main.activity.MeituActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296699 find a field is rv_main,the field class is com.valsanor.mtedu.main.activity.MeituActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296701 find a field is rvMyResource,the field class is com.valsanor.mtedu.main.activity.MyResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296676 find a field is rlMyResource,the field class is com.valsanor.mtedu.main.activity.MyResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296846 find a field is tvNodata,the field class is com.valsanor.mtedu.main.activity.MyResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296788 find a field is tlMain,the field class is com.valsanor.mtedu.main.activity.PSMainActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296885 find a field is vpMain,the field class is com.valsanor.mtedu.main.activity.PSMainActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296665 find a field is rlDownload,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296813 find a field is tvCollection,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296497 find a field is ivCollection,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296821 find a field is tvDownload,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296511 find a field is ivPic,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296866 find a field is tvUserNickname,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296822 find a field is tvDownloadCount,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296814 find a field is tvConsume,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296833 find a field is tvKtVip,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296554 find a field is llCollect,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296900 find a field is wvResourceDetail,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296572 find a field is llShare,the field class is com.valsanor.mtedu.main.activity.ResourceActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296504 find a field is ivImage,the field class is com.valsanor.mtedu.main.activity.ShareImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296512 find a field is ivSave,the field class is com.valsanor.mtedu.main.activity.ShareImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296855 find a field is tvSave,the field class is com.valsanor.mtedu.main.activity.ShareImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296539 find a field is llActionBack,the field class is com.valsanor.mtedu.main.activity.ShareImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296548 find a field is llActionshare,the field class is com.valsanor.mtedu.main.activity.ShareImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296547 find a field is llActionSave,the field class is com.valsanor.mtedu.main.activity.ShareImageActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296682 find a field is rlTaobaoLoading,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296504 find a field is ivImage,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296810 find a field is tvClick,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296860 find a field is tvTitile,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296850 find a field is tvPrice,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296663 find a field is rlBuy,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296901 find a field is wvTaoDetail,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296847 find a field is tvOldPrice,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296851 find a field is tvQuan,the field class is com.valsanor.mtedu.main.activity.TaoDetailActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296889 find a field is wlMain,the field class is com.valsanor.mtedu.main.activity.WebBrowserActivity_com.valsanor.mtedu.main.activity\n" +
				"the annotation value is 2131296557 find a field is llHeader,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tv_title,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296863 find a field is tvUpdateTime,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296670 find a field is rlItem,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296511 find a field is ivPic,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296810 find a field is tvClick,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296862 find a field is tvType,the field class is com.valsanor.mtedu.main.adapter.ArtcileListAdapter.ArtcileListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296829 find a field is tvFree,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296670 find a field is rlItem,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296496 find a field is ivClick,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296863 find a field is tvUpdateTime,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296511 find a field is ivPic,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296810 find a field is tvClick,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296490 find a field is ivAuthorAvatar,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296807 find a field is tvAuthorNickname,the field class is com.valsanor.mtedu.main.adapter.ArtcileListBigAdapter.ArtcileListBigViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296333 find a field is btnChange,the field class is com.valsanor.mtedu.main.adapter.CoinChangeAdapter.CoinChangeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296494 find a field is ivChangeImage,the field class is com.valsanor.mtedu.main.adapter.CoinChangeAdapter.CoinChangeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296843 find a field is tvName,the field class is com.valsanor.mtedu.main.adapter.CoinChangeAdapter.CoinChangeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296819 find a field is tvDetail,the field class is com.valsanor.mtedu.main.adapter.CoinChangeAdapter.CoinChangeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.adapter.CoinChangeAdapter.CoinChangeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296504 find a field is ivImage,the field class is com.valsanor.mtedu.main.adapter.CoinRechargeAdapter.CoinRechargeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296812 find a field is tvCoin,the field class is com.valsanor.mtedu.main.adapter.CoinRechargeAdapter.CoinRechargeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.CoinRechargeAdapter.CoinRechargeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296650 find a field is rlAction,the field class is com.valsanor.mtedu.main.adapter.CoinRechargeAdapter.CoinRechargeViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296517 find a field is ivTaskImage,the field class is com.valsanor.mtedu.main.adapter.CoinTaskAdapter.TaskViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296843 find a field is tvName,the field class is com.valsanor.mtedu.main.adapter.CoinTaskAdapter.TaskViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296819 find a field is tvDetail,the field class is com.valsanor.mtedu.main.adapter.CoinTaskAdapter.TaskViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.adapter.CoinTaskAdapter.TaskViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296335 find a field is btnDo,the field class is com.valsanor.mtedu.main.adapter.CoinTaskAdapter.TaskViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296827 find a field is tvFinish,the field class is com.valsanor.mtedu.main.adapter.CoinTaskAdapter.TaskViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296538 find a field is llAction,the field class is com.valsanor.mtedu.main.adapter.HomeEntranceAdapter.HomeEntranceViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296488 find a field is ivAction,the field class is com.valsanor.mtedu.main.adapter.HomeEntranceAdapter.HomeEntranceViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296803 find a field is tvAction,the field class is com.valsanor.mtedu.main.adapter.HomeEntranceAdapter.HomeEntranceViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296509 find a field is ivLocked,the field class is com.valsanor.mtedu.main.adapter.LessonItemAdapter.LessonItemViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296838 find a field is tvName,the field class is com.valsanor.mtedu.main.adapter.LessonItemAdapter.LessonItemViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.LessonPlayHistoryAdapter.LessonPlayHistoryViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296832 find a field is tvItemName,the field class is com.valsanor.mtedu.main.adapter.LessonPlayHistoryAdapter.LessonPlayHistoryViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296511 find a field is ivPic,the field class is com.valsanor.mtedu.main.adapter.LessonPlayHistoryAdapter.LessonPlayHistoryViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296696 find a field is rvLessonItem,the field class is com.valsanor.mtedu.main.adapter.LessonSessionAdapter.LessonSessionViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296573 find a field is llSplitNext,the field class is com.valsanor.mtedu.main.adapter.LessonSessionAdapter.LessonSessionViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296839 find a field is tvName,the field class is com.valsanor.mtedu.main.adapter.LessonSessionAdapter.LessonSessionViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.LocalCollectionListAdapter.LocalCollectionListHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.adapter.LocalCollectionListAdapter.LocalCollectionListHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296670 find a field is rlItem,the field class is com.valsanor.mtedu.main.adapter.LocalCollectionListAdapter.LocalCollectionListHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296511 find a field is ivPic,the field class is com.valsanor.mtedu.main.adapter.LocalCollectionListAdapter.LocalCollectionListHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296862 find a field is tvType,the field class is com.valsanor.mtedu.main.adapter.LocalCollectionListAdapter.LocalCollectionListHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296506 find a field is iv_img,the field class is com.valsanor.mtedu.main.adapter.MeituAdapter.MeituViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296498 find a field is iv_delete,the field class is com.valsanor.mtedu.main.adapter.MeituAdapter.MeituViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296504 find a field is iv_image,the field class is com.valsanor.mtedu.main.adapter.MubanAdapter.MubanViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tv_title,the field class is com.valsanor.mtedu.main.adapter.MubanAdapter.MubanViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296538 find a field is ll_action,the field class is com.valsanor.mtedu.main.adapter.MubanAdapter.MubanViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.MyResourceAdapter.MyResourceHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296857 find a field is tvStatus,the field class is com.valsanor.mtedu.main.adapter.MyResourceAdapter.MyResourceHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296511 find a field is ivPic,the field class is com.valsanor.mtedu.main.adapter.MyResourceAdapter.MyResourceHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296504 find a field is ivImage,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296505 find a field is ivImagePress,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296810 find a field is tvClick,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296862 find a field is tvType,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tvTitle,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296575 find a field is llTitleBox,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296829 find a field is tvFree,the field class is com.valsanor.mtedu.main.adapter.RecomendAdapter.RecomendViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296670 find a field is rl_item,the field class is com.valsanor.mtedu.main.adapter.ResourceListAdapter.ResourceListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296506 find a field is iv_img,the field class is com.valsanor.mtedu.main.adapter.ResourceListAdapter.ResourceListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296861 find a field is tv_title,the field class is com.valsanor.mtedu.main.adapter.ResourceListAdapter.ResourceListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296818 find a field is tv_desp,the field class is com.valsanor.mtedu.main.adapter.ResourceListAdapter.ResourceListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296820 find a field is tv_dowenload,the field class is com.valsanor.mtedu.main.adapter.ResourceListAdapter.ResourceListViewHolder_com.valsanor.mtedu.main.adapter\n" +
				"the annotation value is 2131296817 find a field is tvDescription,the field class is com.valsanor.mtedu.main.dialog.ShowDialog_com.valsanor.mtedu.main.dialog\n" +
				"the annotation value is 2131296674 find a field is rlMain,the field class is com.valsanor.mtedu.main.dialog.ShowDialog_com.valsanor.mtedu.main.dialog\n" +
				"the annotation value is 2131296833 find a field is tvKtVip,the field class is com.valsanor.mtedu.main.dialog.ShowDialog_com.valsanor.mtedu.main.dialog\n" +
				"the annotation value is 2131296811 find a field is tvClose,the field class is com.valsanor.mtedu.main.dialog.ShowDialog_com.valsanor.mtedu.main.dialog\n" +
				"the annotation value is 2131296788 find a field is tlMain,the field class is com.valsanor.mtedu.main.fragment.CategoryFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296885 find a field is vpMain,the field class is com.valsanor.mtedu.main.fragment.CategoryFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296698 find a field is rvList,the field class is com.valsanor.mtedu.main.fragment.CategoryListFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296765 find a field is svMain,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296567 find a field is llRecommends,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296704 find a field is rvRecommends,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296837 find a field is tvTitle,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296836 find a field is tvCount,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296835 find a field is tvClick,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296507 find a field is ivCollect,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296508 find a field is ivShare,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296834 find a field is tvLessonDetailAuthor,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296899 find a field is wvContent,the field class is com.valsanor.mtedu.main.fragment.LessonDetailFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296698 find a field is rvList,the field class is com.valsanor.mtedu.main.fragment.LessonListFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296697 find a field is rvSession,the field class is com.valsanor.mtedu.main.fragment.LessonOutlineFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296680 find a field is rlShareApp,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296681 find a field is rlStoreReview,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296518 find a field is ivVip,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296867 find a field is tvVip,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296577 find a field is llVip,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296664 find a field is rlClearCache,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296804 find a field is tvAppCache,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296553 find a field is llClearCacheBox,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296559 find a field is llLogoutBox,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296805 find a field is tvAppVersion,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296571 find a field is llResourceCoinBox,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296684 find a field is rlUserInfo,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296655 find a field is rl_action_meitu,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296491 find a field is ivAvatar,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296865 find a field is tvUserName,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296864 find a field is tvUserDescript,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296673 find a field is rlLogOut,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296549 find a field is llActionTask,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296541 find a field is llActionChange,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296542 find a field is llActionCoinRecharge,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296654 find a field is rlActionLessonPlayHistory,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296540 find a field is llActionBox,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296841 find a field is tvMyGoldNum,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296543 find a field is llActionCollection,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296842 find a field is tvMyScore,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296653 find a field is rlActionKefu,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296657 find a field is rlActionMyresource,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296652 find a field is rlActionCollect,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296656 find a field is rlActionMyGold,the field class is com.valsanor.mtedu.main.fragment.MyFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296695 find a field is rvHomeList,the field class is com.valsanor.mtedu.main.fragment.TabHomeFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296375 find a field is cv_main,the field class is com.valsanor.mtedu.main.fragment.TabHomeJiqiaoFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296514 find a field is iv_share,the field class is com.valsanor.mtedu.main.fragment.TabHomeJiqiaoFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296497 find a field is iv_collection,the field class is com.valsanor.mtedu.main.fragment.TabHomeJiqiaoFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296699 find a field is rv_main,the field class is com.valsanor.mtedu.main.fragment.TabMubanFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296699 find a field is rv_main,the field class is com.valsanor.mtedu.main.fragment.TabResourceFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296514 find a field is iv_share,the field class is com.valsanor.mtedu.main.fragment.TabToolFragment_com.valsanor.mtedu.main.fragment\n" +
				"the annotation value is 2131296896 find a field is wvLoading,the field class is com.valsanor.mtedu.main.view.CustomLoadingView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296831 find a field is tvGoldCoin,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296809 find a field is tvChangeCoin,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296853 find a field is tvRechargeCoin,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296576 find a field is llUserInfo,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296491 find a field is ivAvatar,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296845 find a field is tvNickname,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296869 find a field is tvVipStatus,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296823 find a field is tvDownloadScore,the field class is com.valsanor.mtedu.main.view.GoldInfoView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296732 find a field is slider,the field class is com.valsanor.mtedu.main.view.HomeBannerView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296316 find a field is banner,the field class is com.valsanor.mtedu.main.view.HomeContentView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296469 find a field is hrvLesson,the field class is com.valsanor.mtedu.main.view.HomeContentView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296468 find a field is hrvFile,the field class is com.valsanor.mtedu.main.view.HomeContentView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296694 find a field is rvEntrance,the field class is com.valsanor.mtedu.main.view.HomeContentView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296704 find a field is rvRecommends,the field class is com.valsanor.mtedu.main.view.HomeRecommendView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296568 find a field is llRefreshRecommend,the field class is com.valsanor.mtedu.main.view.HomeRecommendView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296787 find a field is titleText,the field class is com.valsanor.mtedu.main.view.HomeRecommendView_com.valsanor.mtedu.main.view\n" +
				"the annotation value is 2131296552 find a field is llAllLesson,the field class is com.valsanor.mtedu.main.view.HomeRecommendView_com.valsanor.mtedu.main.view\n" +
				"find class length is 55\n";
	}
}
