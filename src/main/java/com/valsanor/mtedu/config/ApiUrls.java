/*
 * Defines backend endpoint and page URLs as string templates that join a base URL with a path.
 * Callers fill numbered placeholders such as {0} and {1} in argument order. {TOKEN} is the one
 * placeholder that BaseApi.request replaces with the current access token.
 */
package com.valsanor.mtedu.config;

public class ApiUrls {

    /**
     * Reads the mtedu.baseUrl system property on each call and falls back to the built-in address;
     * the value needs a trailing slash, because most paths below are appended without a leading
     * one.
     */
    public static final String baseUrl() {
        return System.getProperty("mtedu.baseUrl", "https://www.lessons.example/index.php/");
    }

    /**
     * Static fields are computed during class initialization, so the mtedu.baseUrl property has to
     * be set before ApiUrls is first touched; changing it later alters baseUrl() but none of these
     * constants.
     */
    public static final String categoryList = baseUrl() + "api/article/categorys?pid={0}";

    /**
     * {0} goes into the version parameter and {1} into channel.
     */
    public static final String appConfig = baseUrl() + "plugin/app_config/api/getConfig?app=3&version={0}&channel={1}";

    ///////////////////////////////////////////////////////////////////////////
    // 支付宝下单
    ///////////////////////////////////////////////////////////////////////////

    public static final String notifyAlipayCoinOrder = baseUrl() + "api/wallet/notifyAlipayCoinOrder";
    /**
     * These order endpoints carry no token placeholder, so BaseApi.request leaves them as they
     * are.
     */
    public static final String unifiedCoinOrder = baseUrl() + "api/wallet/unfiedCoinOrder";
    public static final String unifiedCoinOrderDebug = baseUrl()+ "api/wallet/unfiedCoinOrderDebug";

    ///////////////////////////////////////////////////////////////////////////
    // 收藏管理
    ///////////////////////////////////////////////////////////////////////////

    public static final String removeCollection = baseUrl() + "api/collection/remove?token={TOKEN}";
    /**
     * userExist and userRegister need only positional values; with no {TOKEN}, BaseApi.request
     * still fetches auth info first, but the URL stays the same.
     */
    public static final String userExist = baseUrl()+ "api/user/exist?username={0}&app={1}";
    public static final String userRegister = baseUrl() + "api/user/register?installtime={0}";
    /**
     * Mixes both kinds of placeholder: BaseApi.request fills {TOKEN}, but the page number {0} and
     * page size {1} must already be filled by the caller.
     */
    public static final String getCollection = baseUrl() + "api/collection/get?token={TOKEN}&page={0}&pageSize={1}";
    public static final String collectionExist = baseUrl() + "api/collection/exist?token={TOKEN}&post_id={0}";
    public static final String addCollection = baseUrl() + "api/collection/add?token={TOKEN}";
    // 更换下载次数

    public static final String changeDownloadCoin = baseUrl() + "api/wallet/changeDownloadCoin?token={TOKEN}";

    public static final String createCoinOrder = baseUrl() + "api/wallet/createcoinorder?token={TOKEN}";

    ///////////////////////////////////////////////////////////////////////////
    // VIP 类接口
    ///////////////////////////////////////////////////////////////////////////

    public static final String changeVip = baseUrl() + "api/wallet/changeVip?token={TOKEN}";

    ///////////////////////////////////////////////////////////////////////////
    // 用户钱包管理服务
    ///////////////////////////////////////////////////////////////////////////

    public static final String coinConsume = baseUrl() + "api/wallet/coinConsume?app=3";
    /**
     * app=3 is fixed in these query strings rather than a placeholder, so every call through them
     * sends the same value.
     */
    public static final String coinChange = baseUrl() + "api/wallet/coinChange?app=3";
    public static final String coinRechargeType = baseUrl() + "api/wallet/coinRechargeType?app=3";

    public static final String doTask = baseUrl() + "api/task/dothis?token={TOKEN}&action={0}";

    ///////////////////////////////////////////////////////////////////////////
    // 任务管理
    ///////////////////////////////////////////////////////////////////////////

    public static final String taskAll = baseUrl() + "api/task/all?token={TOKEN}&ct={0}&app=3";

    //获取用户信息
    public static final String validToken = baseUrl() + "api/user/validToken?token={0}";
    /**
     * refreshToken, getUserInfo and validToken above take the token as {0}, not {TOKEN}, so
     * BaseApi.request will not insert it and the caller must pass it as the first argument.
     */
    public static final String refreshToken = baseUrl() + "api/user/refreshToken?token={0}";
    public static final String getUserInfo = baseUrl() + "api/user/getUserInfo?token={0}&third_party={1}";
    public static final String userAuth = baseUrl() + "api/user/auth?scope=APP&app={0}&channel={1}";
    public static final String lessonDetail = baseUrl() + "api/lesson/detail?id={0}&version={1}&channel={2}&app=3";
    /**
     * The token-bearing lesson and article detail templates keep the same id, version, channel
     * order for {0}, {1}, {2} as their token-free twins, so one argument list fills either.
     */
    public static final String lessonDetailWithToken = baseUrl()+"api/lesson/detail?token={TOKEN}&id={0}&app=1&version={1}&channel={2}&app=3";
    public static final String slideItems = baseUrl()+"api/slide/items?id={0}";
    public static final String orderResource = baseUrl()+"/api/order/resource?token={TOKEN}";

    public static final String articleDetailWithToken = baseUrl() + "api/article/detail?id={0}&token={TOKEN}&version={1}&channel={2}&app=3";
    public static final String articleDetail = baseUrl() + "api/article/detail?id={0}&version={1}&channel={2}&app=3";

    public static final String addArticleHit = baseUrl() + "api/article/addhit?id={0}";

    public static final String walletBuy = baseUrl() + "api/wallet/buy?token={TOKEN}";

    public static final String artDetailPage = baseUrl() + "portal/page/art_detail?isapp=1&id={0}&disablePull=1&app=3";
    public static final String fileDetailPage = baseUrl() + "portal/page/file_detail?isapp=1&id={0}&disablePull=1&app=3";
    public static final String sharePage = baseUrl() + "portal/page/share_app?isapp=1&uid={0}&disablePull=1&app=3";
    public static final String lessonDetailPage = baseUrl() + "portal/page/les_detail?isapp=1&id={0}&disablePull=1&app=3";

    ///////////////////////////////////////////////////////////////////////////
    // 订单查询服务
    ///////////////////////////////////////////////////////////////////////////

    public static final String getOrder = baseUrl() + "api/wallet/getorder?orderid={0}";

    ///////////////////////////////////////////////////////////////////////////
    // 文章分类管理
    ///////////////////////////////////////////////////////////////////////////

    public static final String articleTips = baseUrl() + "api/article/jiqiao?cates={0}";
    public static final String homeRecommend = baseUrl() + "api/article/app_home_recommend?limit=4&type={0}&cates={1}";
    public static final String homeList = baseUrl() + "api/article/app_home_list?page={0}&pageSize={1}&cates={2}";
    /**
     * articleList takes four values in the order type, page, pageSize, cates, matching its query
     * names.
     */
    public static final String articleList = baseUrl() + "api/article/getlist?type={0}&page={1}&pageSize={2}&cates={3}";

}
