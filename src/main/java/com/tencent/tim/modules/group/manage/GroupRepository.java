/*
 * Loads group details through a singleton repository that keeps up to 20 GroupInfo objects in an
 * LRU cache, each stamped with an expiry ten minutes ahead. loadGroupBaseInfo and
 * loadGroupFullInfo check the cache first. On a miss or a stale entry they fetch the IM SDK group
 * profile, convert it and cache it, then chain a second server call through GroupAPI (the admin
 * list or the member list) before calling back. loadGroupMemberList and loadTIMGroupMembers load
 * single pages and bypass the cache. needRefreshCache zeroes a group's expiry so the next load
 * refetches.
 */
package com.tencent.tim.modules.group.manage;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.dalnoza.kommon.util.JsonUtil;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.component.error.V2TIMValueCallback;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.component.network.request.QueryMemberBean;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 根据不同策略（网络/缓存）加载群信息的仓库
 */
public class GroupRepository {

    /**
     * Maximum number of groups held in mInfoCache; beyond this count the LruCache evicts the least
     * recently used entry.
     */
    private static final int DEFAULT_CACHE_SIZE = 20;

    /**
     * 缓存过期时间
     */
    private static final long EXPIRATION_TIME = 10 * 60 * 1000L;

    private static final String TAG = "GroupRepository";

    /**
     * Holds the GroupInfo objects keyed by IM group code; later setters on a cached object, such
     * as the managements set after caching, show up in the cache.
     */
    private final LruCache<String, GroupInfo> mInfoCache = new LruCache<>(DEFAULT_CACHE_SIZE);
    /**
     * Expiry instant per group code: now plus 600,000 ms when cached, or 0 after needRefreshCache.
     * Entries are only added or overwritten, never removed, so a group evicted from mInfoCache
     * keeps its timestamp; the groupId check still turns that case into a miss.
     */
    private final LinkedHashMap<String, Long> mCacheTimestamp = new LinkedHashMap<>();

    /**
     * Returns the single instance that InstanceHolder creates the first time it is used.
     */
    public static GroupRepository instance() {
        return InstanceHolder.INSTANCE;
    }

    private GroupRepository() { }

    /**
     * 数据获取顺序：
     * 1、腾讯IM的群资料
     * 2、群管理员
     *
     * @param txGroupCode 腾讯的群ID
     * @param callBack 回调通知，可为 null
     */
    public void loadGroupBaseInfo(final String txGroupCode, final IUIKitCallBack<GroupInfo> callBack) {

        // 基本信息包括：腾讯的群ID、群名、群聊图标、通知开关、置顶开关等等属性
        GroupInfo groupInfo = mInfoCache.get(txGroupCode);
        // groupId stays null when nothing is cached, so a cache hit needs both a non-empty groupId
        // and a timestamp that has not yet expired.
        String groupId = null;
        if (groupInfo != null) {
            groupId = groupInfo.getGroupId();
        }
        // 缓存中有就不用再走网络了
        if (!TextUtils.isEmpty(groupId) && !isDirty(txGroupCode)) {
            if (callBack != null) {
                callBack.onSuccess(groupInfo);
            }
            // A hit returns without any network call and hands back the cached object as stored,
            // including any admin list set on it after caching.
            return;
        }

        // 只查询一个群
        List<String> txCodes = new ArrayList<>(1);
        txCodes.add(txGroupCode);
        // The request is asynchronous, and the error path leaves the cache untouched, so a failed
        // fetch keeps any stale entry in place.
        V2TIMManager.getGroupManager().getGroupsInfo(txCodes, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                if (callBack != null) {
                    callBack.onError(TAG, code, desc);
                }
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // 转换为本地的信息结构
                GroupInfo info = new GroupInfo(txGroupCode);
                // On a null or empty result the new GroupInfo is neither filled nor cached, yet it
                // still goes to fillGroupManagements, so the caller can receive an object holding
                // only the code and the admin list.
                if (results != null && results.size() > 0) {
                    // 只查询了一个群，取第一项
                    V2TIMGroupInfoResult infoResult = results.get(0);
                    KLog.d(JsonUtil.toJson(infoResult));
                    // 群的基本信息
                    LocalizeHelper.convertTIMGroupInfo(info, infoResult);
                    // 群置顶
                    boolean isTop = ConversationManagerKit.getInstance().isTopConversation(txGroupCode);
                    // The top-chat flag comes from local conversation state, not from the group
                    // profile. The object is cached before the admins are fetched, so the cached
                    // entry gains managements only if that later call succeeds.
                    info.setTopChat(isTop);

                    // 存入缓存
                    cacheGroupInfo(txGroupCode, info);
                }
                // 管理员
                fillGroupManagements(info, callBack);

                // Runs as soon as the admin request has been started, before its result arrives.
                TUIKitLog.i(TAG, "loadGroupBaseInfo succeeded, " + info);
            }
        });
    }

    /**
     * Requests page 1 of the server member list for the group's id, with filter value 300 passed
     * through convertFilter. It collects each returned member's txCode into managements and then
     * reports the same info object. Only the first page is read.
     */
    private void fillGroupManagements(GroupInfo info, IUIKitCallBack<GroupInfo> callBack) {
        final QueryMemberBean bean = new QueryMemberBean(info.getGroupId(), 1);
        bean.convertFilter(300);
        GroupAPI.getGroupMemberList(bean, new SimpleCallBack<ListResult<LocalMemberInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (callBack != null) {
                    callBack.onError(TAG, e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(ListResult<LocalMemberInfo> result) {
                super.onSuccess(result);
                final List<String> managements = new ArrayList<>();
                final List<LocalMemberInfo> list = result.data;
                // Null or empty data still produces an empty, non-null list, so a successful call
                // always overwrites any earlier managements.
                if (list != null && !list.isEmpty()) {
                    for (LocalMemberInfo localInfo : list) {
                        // Members with no txCode are dropped, so managements holds only non-empty
                        // IM codes.
                        if (TextUtils.isEmpty(localInfo.txCode)) {
                            continue;
                        }
                        managements.add(localInfo.txCode);
                    }
                }
                info.setManagements(managements);
                KLog.d("succeeded, " + managements);
                if (callBack != null) {
                    callBack.onSuccess(info);
                }
            }
        });
    }

    /**
     * Unlike loadGroupBaseInfo, callBack must not be null here. A cache hit also needs
     * getMemberInfos() to be non-null, and groupId is checked only for null, not for emptiness.
     */
    public void loadGroupFullInfo(final String txGroupCode, IUIKitCallBack<GroupInfo> callBack) {

        GroupInfo groupInfo = mInfoCache.get(txGroupCode);
        String groupId = null;
        if (groupInfo != null) {
            groupId = groupInfo.getGroupId();
        }
        if (groupId != null && groupInfo.getMemberInfos() != null && !isDirty(txGroupCode)) {
            callBack.onSuccess(groupInfo);
            return;
        }

        // 只查询一个群
        List<String> txCodes = new ArrayList<>(1);
        txCodes.add(txGroupCode);
        V2TIMManager.getGroupManager().getGroupsInfo(txCodes, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                callBack.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                // 转换为本地的信息结构
                GroupInfo info = new GroupInfo(txGroupCode);
                // Reads the cache before this fetch replaces the entry, so the admin list loaded
                // earlier carries over to the new object.
                GroupInfo cachedInfo = getGroupInfo(txGroupCode);
                if (cachedInfo != null) {
                    // 复用已经请求过的管理员数据
                    info.setManagements(cachedInfo.getManagements());
                }
                // An empty result again skips conversion and caching but still continues to the
                // member fill.
                if (results != null && results.size() > 0) {
                    // 只查询了一个群，取第一项
                    V2TIMGroupInfoResult infoResult = results.get(0);
                    KLog.d(JsonUtil.toJson(infoResult));
                    // 群的基本信息
                    LocalizeHelper.convertTIMGroupInfo(info, infoResult);
                    // 群置顶
                    boolean isTop = ConversationManagerKit.getInstance().isTopConversation(txGroupCode);
                    // Cached before the member list arrives. fillGroupMemberList then sets member
                    // infos on this same object, and the next cache hit relies on that.
                    info.setTopChat(isTop);

                    // 存入缓存
                    cacheGroupInfo(txGroupCode, info);
                }

                // 群成员及群名片
                fillGroupMemberList(info, callBack);
            }
        });
    }

    /**
     * Requests page 1 of the server member list with no extra filter and converts each member. It
     * records the logged-in user as selfInfo and as the name card, then stores the members and the
     * next-page marker on info before reporting it.
     */
    private void fillGroupMemberList(GroupInfo info, IUIKitCallBack<GroupInfo> callBack) {
        final QueryMemberBean bean = new QueryMemberBean(info.getGroupId(), 1);
        GroupAPI.getGroupMemberList(bean, new SimpleCallBack<ListResult<LocalMemberInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                callBack.onError(TAG, e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(ListResult<LocalMemberInfo> result) {
                super.onSuccess(result);
                List<ContactItemBean> members;
                // Reuses and clears an existing list so other holders of that list see the new
                // contents; otherwise it starts a new one.
                if (info.getMemberInfos() != null) {
                    members = info.getMemberInfos();
                    members.clear();
                } else {
                    members = new ArrayList<>();
                }
                final List<LocalMemberInfo> list = result.data;
                if (list != null && !list.isEmpty()) {
                    String loginUser = V2TIMManager.getInstance().getLoginUser();
                    for (LocalMemberInfo localInfo : list) {
                        ContactItemBean bean = LocalizeHelper.convertLocalMemberInfo(localInfo);
                        // The match uses the converted bean id against the IM login user; if
                        // several rows matched, the last one wins.
                        if (TextUtils.equals(bean.getId(), loginUser)) {
                            info.setSelfInfo(bean);
                            // 群名片
                            info.setNameCard(bean.getAliasOrName());
                        }
                        members.add(bean);
                    }
                }
                // When the user is not on this first page, the name card comes from the
                // "qunmingpian" entry of customInfos, which is read without a null check and so
                // must be present in the response.
                if (info.getSelfInfo() == null) {
                    // 自己不在成员列表中时，从附加信息中取群名片
                    info.setNameCard(result.customInfos.get("qunmingpian"));
                }
                info.setNextPage(result.next);
                info.setMemberInfos(members);
                KLog.d("succeeded, " + members);
                callBack.onSuccess(info);
            }
        });
    }

    /**
     * 拉取群成员列表（分页）
     * @param bean 查询参数
     * @param callBack 回调通知
     */
    public void loadGroupMemberList(final QueryMemberBean bean, IUIKitCallBack<GroupInfo> callBack) {
        // Loads one page without touching the cache. The result is a fresh GroupInfo carrying only
        // bean.groupId, the next marker and the converted members. With bean.skipSelf set, the
        // logged-in user is dropped by comparing the raw txCode before conversion.
        GroupAPI.getGroupMemberList(bean, new SimpleCallBack<ListResult<LocalMemberInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                callBack.onError(TAG, e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(ListResult<LocalMemberInfo> wrapper) {
                super.onSuccess(wrapper);
                // The empty group code means this object is not tied to an IM group key, and it is
                // never cached.
                GroupInfo result = new GroupInfo("");
                result.setGroupId(bean.groupId);
                result.setNextPage(wrapper.next);
                final List<LocalMemberInfo> list = wrapper.data;
                final List<ContactItemBean> members = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    String loginUser = V2TIMManager.getInstance().getLoginUser();
                    for (LocalMemberInfo localInfo : list) {
                        if (bean.skipSelf && TextUtils.equals(localInfo.txCode, loginUser)) {
                            continue;
                        }
                        ContactItemBean info = LocalizeHelper.convertLocalMemberInfo(localInfo);
                        members.add(info);
                    }
                }
                result.setMemberInfos(members);
                KLog.d("succeeded, " + result);
                callBack.onSuccess(result);
            }
        });
    }

    /**
     * Reads one page of members directly from the IM SDK, with the ALL filter, starting at
     * nextSeq. The callback receives only the converted members, in SDK order.
     */
    public void loadTIMGroupMembers(String txGroupCode, long nextSeq, V2TIMValueCallback<List<ContactItemBean>> callBack) {
        int filter = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL;
        V2TIMManager.getGroupManager().getGroupMemberList(txGroupCode, filter, nextSeq, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                final List<V2TIMGroupMemberFullInfo> infos = result.getMemberInfoList();
                final List<ContactItemBean> members = new ArrayList<>();

                for (V2TIMGroupMemberFullInfo fullInfo : infos) {
                    ContactItemBean bean = LocalizeHelper.convertTIMGroupMemberInfo(fullInfo);
                    members.add(bean);
                }

                callBack.onSuccess(members);
            }
        });
    }

    /**
     * Example: info cached at t=1,000,000 ms expires at 1,600,000, so a check at 1,599,999 is
     * fresh and a check at 1,600,000 is stale. A missing timestamp, or the 0 set by
     * needRefreshCache, always reads as stale.
     */
    private boolean isDirty(String txGroupCode) {
        final Long expiration = mCacheTimestamp.get(txGroupCode);
        return expiration == null || System.currentTimeMillis() >= expiration;
    }

    /**
     * 将指定群的缓存标记为过期
     */
    public void needRefreshCache(String txGroupCode) {
        // Only groups that already have a timestamp are touched; an unknown code stays absent,
        // which isDirty already treats as stale.
        if (mCacheTimestamp.containsKey(txGroupCode)) {
            mCacheTimestamp.put(txGroupCode, 0L);
        }
    }

    /**
     * Replaces both the object and its expiry; the object passed in becomes the shared cached
     * instance.
     */
    public void cacheGroupInfo(String txGroupCode, GroupInfo info) {
        mInfoCache.put(txGroupCode, info);
        mCacheTimestamp.put(txGroupCode, System.currentTimeMillis() + EXPIRATION_TIME);
    }

    /**
     * Returns the cached object whether or not it has expired, without consulting isDirty;
     * LruCache.get also marks it as recently used.
     */
    public GroupInfo getGroupInfo(String txGroupCode) {
        return mInfoCache.get(txGroupCode);
    }

    /**
     * INSTANCE is built when the holder class is first initialised on the first instance() call,
     * and JVM class initialisation runs that construction once.
     */
    private static final class InstanceHolder {
        private static final GroupRepository INSTANCE = new GroupRepository();
    }
}
