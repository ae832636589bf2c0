/*
 * Builds service and manager objects that all work on one MQManager. create returns a fresh
 * factory holding that manager, and every create method then constructs a new object around it.
 * Two calls therefore give two separate instances that share no state besides the manager.
 * BaseApi.request relies on this to get a UserAuthManager for each request.
 */
package com.valsanor.mtedu.base;

import com.valsanor.mtedu.base.core.impl.ListService;
import com.valsanor.mtedu.base.core.impl.UserServiceImpl;
import com.valsanor.mtedu.base.core.interfaces.UserService;
import com.valsanor.mtedu.base.service.impl.CacheServiceImpl;
import com.valsanor.mtedu.base.service.impl.CoinServiceImpl;
import com.valsanor.mtedu.base.service.impl.DetailServiceImpl;
import com.valsanor.mtedu.base.service.impl.FileServiceImpl;
import com.valsanor.mtedu.base.service.impl.ImageServiceImpl;
import com.valsanor.mtedu.base.service.impl.NetServiceImpl;
import com.valsanor.mtedu.base.service.impl.OrderServiceImpl;
import com.valsanor.mtedu.base.service.impl.PlayServiceImpl;
import com.valsanor.mtedu.base.service.impl.TaskServiceImpl;
import com.valsanor.mtedu.base.service.impl.UserAuthManagerImpl;
import com.valsanor.mtedu.base.service.impl.WalletManager;
import com.valsanor.mtedu.base.service.impl.WalletServiceImpl;
import com.valsanor.mtedu.base.service.interfaces.CacheService;
import com.valsanor.mtedu.base.service.interfaces.CoinService;
import com.valsanor.mtedu.base.service.interfaces.DetailService;
import com.valsanor.mtedu.base.service.interfaces.FileService;
import com.valsanor.mtedu.base.service.interfaces.ImageService;
import com.valsanor.mtedu.base.service.interfaces.NetService;
import com.valsanor.mtedu.base.service.interfaces.OrderService;
import com.valsanor.mtedu.base.service.interfaces.PlayService;
import com.valsanor.mtedu.base.service.interfaces.TaskService;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.base.service.interfaces.WalletService;
import com.valsanor.mtedu.base.service.manager.AdManager;
import com.valsanor.mtedu.base.service.manager.CollectionManager;

import m.query.main.MQManager;

public class ServiceFactory {

    /**
     * Package-private and set only by create; a factory made with new directly leaves it null, and
     * every service built from it then gets a null manager.
     */
    MQManager manager;

    /**
     * No factory is reused or cached; callers such as BaseApi.request make a new one per call.
     */
    public static ServiceFactory create(MQManager manager) {
        ServiceFactory factory = new ServiceFactory();
        factory.manager = manager;
        return factory;
    }

    public DetailService createDetailService() {
        return new DetailServiceImpl(manager);
    }

    /**
     * ListService, WalletManager, CollectionManager and AdManager are returned as concrete classes
     * rather than interface types, so replacing their implementation also changes these method
     * signatures and their callers.
     */
    public ListService createListService() {
        return new ListService(manager);
    }

    public UserService createUserService() {
        return new UserServiceImpl(manager);
    }

    public WalletManager createWalletManager() {
        return new WalletManager(manager);
    }

    public CoinService createCoinService() {
        return new CoinServiceImpl(manager);
    }

    public OrderService createOrderService() {
        return new OrderServiceImpl(manager);
    }

    public CollectionManager createCollectionManager() {
        return new CollectionManager(manager);
    }

    /**
     * Called from BaseApi.request before every HTTP call, so each request builds its own
     * UserAuthManagerImpl.
     */
    public UserAuthManager createUserAuthManager() {
        return new UserAuthManagerImpl(manager);
    }

    public TaskService createTaskService() {
        return new TaskServiceImpl(manager);
    }

    public PlayService createPlayService() {
        return new PlayServiceImpl(manager);
    }

    public NetService createNetService() {
        return new NetServiceImpl(manager);
    }

    public CacheService createCacheService() {
        return new CacheServiceImpl(manager);
    }

    public FileService createFileService() {
        return new FileServiceImpl(manager);
    }

    public ImageService createImageService() {
        return new ImageServiceImpl(manager);
    }

    public AdManager createAdManager() {
        return new AdManager(manager);
    }

    /**
     * Separate from createWalletManager: this returns the WalletService interface backed by
     * WalletServiceImpl, while that one returns the concrete WalletManager.
     */
    public WalletService createWalletService() {
        return new WalletServiceImpl(manager);
    }
}
