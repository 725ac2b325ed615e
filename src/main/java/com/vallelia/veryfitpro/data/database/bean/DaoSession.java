/*
 * Holds one DAO per table for a single unit of work, each built on this session's own copy of the
 * master's configuration. The constructor clones the DaoConfig of every registered DAO, gives the
 * copy the requested identity scope, builds the DAO on it and registers it under its entity class,
 * so generic session calls such as insert or load can route an entity to the right DAO. Because
 * the scopes live in the cloned configs, objects cached by one session are not seen by another,
 * and clear empties only this session's caches.
 */
package com.vallelia.veryfitpro.data.database.bean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one session of the store.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config and DAO pair is fixed at construction; the config holds this session's identity
     * scope, which clear resets, and the DAO reads and writes through it.
     */
    private final DaoConfig proHealthActivityDaoConfig;
    private final ProHealthActivityDao proHealthActivityDao;
    private final DaoConfig proAppGpsTraceDaoConfig;
    private final ProAppGpsTraceDao proAppGpsTraceDao;
    private final DaoConfig proDailyGoalDaoConfig;
    private final ProDailyGoalDao proDailyGoalDao;
    private final DaoConfig proHealthBloodPressedItemDaoConfig;
    private final ProHealthBloodPressedItemDao proHealthBloodPressedItemDao;
    private final DaoConfig proHealthBloodPressedDaoConfig;
    private final ProHealthBloodPressedDao proHealthBloodPressedDao;
    private final DaoConfig proHealthHeartRateDaoConfig;
    private final ProHealthHeartRateDao proHealthHeartRateDao;
    private final DaoConfig proHealthHeartRateItemDaoConfig;
    private final ProHealthHeartRateItemDao proHealthHeartRateItemDao;
    private final DaoConfig proHealthSportDaoConfig;
    private final ProHealthSportDao proHealthSportDao;
    private final DaoConfig proHealthSportItemDaoConfig;
    private final ProHealthSportItemDao proHealthSportItemDao;
    private final DaoConfig proHealthSleepDaoConfig;
    private final ProHealthSleepDao proHealthSleepDao;
    private final DaoConfig proHealthSleepItemDaoConfig;
    private final ProHealthSleepItemDao proHealthSleepItemDao;
    private final DaoConfig proHealthGpsDaoConfig;
    private final ProHealthGpsDao proHealthGpsDao;
    private final DaoConfig proHealthGpsItemDaoConfig;
    private final ProHealthGpsItemDao proHealthGpsItemDao;
    private final DaoConfig proHealthSwimmingDaoConfig;
    private final ProHealthSwimmingDao proHealthSwimmingDao;
    private final DaoConfig proHealthSwimmingDetailDaoConfig;
    private final ProHealthSwimmingDetailDao proHealthSwimmingDetailDao;
    private final DaoConfig proWeightDaoConfig;
    private final ProWeightDao proWeightDao;

    /**
     * daoConfigMap must hold an entry for each of the sixteen DAO classes, as DaoMaster's
     * constructor registers them; a missing entry makes get return null and the clone that follows
     * throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // The base session keeps db, the one database every DAO built below works on.
        super(db);

        // Clone before scoping: the map's config belongs to DaoMaster and is reused by every
        // session, so scoping it in place would let sessions share one entity cache.
        proHealthActivityDaoConfig = daoConfigMap.get(ProHealthActivityDao.class).clone();
        // With IdentityScopeType.Session this creates an identity map keyed by the Long id; with
        // None no cache is made and each load builds a new object.
        proHealthActivityDaoConfig.initIdentityScope(type);
        proHealthActivityDao = new ProHealthActivityDao(proHealthActivityDaoConfig, this);
        // Maps the entity class to its DAO; without it session-level calls such as insert(entity)
        // could not find a DAO for ProHealthActivity.
        registerDao(ProHealthActivity.class, proHealthActivityDao);

        // Same four steps for the phone's track points; with a Session scope, ProAppGpsTrace
        // objects are cached by their _id.
        proAppGpsTraceDaoConfig = daoConfigMap.get(ProAppGpsTraceDao.class).clone();
        proAppGpsTraceDaoConfig.initIdentityScope(type);
        proAppGpsTraceDao = new ProAppGpsTraceDao(proAppGpsTraceDaoConfig, this);
        registerDao(ProAppGpsTrace.class, proAppGpsTraceDao);

        // Daily goals get their own scope, so a goal loaded twice by id in this session is one
        // object, and a change made to it is seen by both callers.
        proDailyGoalDaoConfig = daoConfigMap.get(ProDailyGoalDao.class).clone();
        proDailyGoalDaoConfig.initIdentityScope(type);
        proDailyGoalDao = new ProDailyGoalDao(proDailyGoalDaoConfig, this);
        registerDao(ProDailyGoal.class, proDailyGoalDao);

        // The item DAO is built before the parent DAO below; the order does not matter because
        // each block uses only its own config.
        proHealthBloodPressedItemDaoConfig = daoConfigMap.get(ProHealthBloodPressedItemDao.class).clone();
        proHealthBloodPressedItemDaoConfig.initIdentityScope(type);
        proHealthBloodPressedItemDao = new ProHealthBloodPressedItemDao(proHealthBloodPressedItemDaoConfig, this);
        registerDao(ProHealthBloodPressedItem.class, proHealthBloodPressedItemDao);

        proHealthBloodPressedDaoConfig = daoConfigMap.get(ProHealthBloodPressedDao.class).clone();
        proHealthBloodPressedDaoConfig.initIdentityScope(type);
        proHealthBloodPressedDao = new ProHealthBloodPressedDao(proHealthBloodPressedDaoConfig, this);
        registerDao(ProHealthBloodPressed.class, proHealthBloodPressedDao);

        // Each of the remaining blocks repeats the clone, scope, construct and register steps for
        // one more entity class.
        proHealthHeartRateDaoConfig = daoConfigMap.get(ProHealthHeartRateDao.class).clone();
        proHealthHeartRateDaoConfig.initIdentityScope(type);
        proHealthHeartRateDao = new ProHealthHeartRateDao(proHealthHeartRateDaoConfig, this);
        registerDao(ProHealthHeartRate.class, proHealthHeartRateDao);

        proHealthHeartRateItemDaoConfig = daoConfigMap.get(ProHealthHeartRateItemDao.class).clone();
        proHealthHeartRateItemDaoConfig.initIdentityScope(type);
        proHealthHeartRateItemDao = new ProHealthHeartRateItemDao(proHealthHeartRateItemDaoConfig, this);
        registerDao(ProHealthHeartRateItem.class, proHealthHeartRateItemDao);

        proHealthSportDaoConfig = daoConfigMap.get(ProHealthSportDao.class).clone();
        proHealthSportDaoConfig.initIdentityScope(type);
        proHealthSportDao = new ProHealthSportDao(proHealthSportDaoConfig, this);
        registerDao(ProHealthSport.class, proHealthSportDao);

        proHealthSportItemDaoConfig = daoConfigMap.get(ProHealthSportItemDao.class).clone();
        proHealthSportItemDaoConfig.initIdentityScope(type);
        proHealthSportItemDao = new ProHealthSportItemDao(proHealthSportItemDaoConfig, this);
        registerDao(ProHealthSportItem.class, proHealthSportItemDao);

        proHealthSleepDaoConfig = daoConfigMap.get(ProHealthSleepDao.class).clone();
        proHealthSleepDaoConfig.initIdentityScope(type);
        proHealthSleepDao = new ProHealthSleepDao(proHealthSleepDaoConfig, this);
        registerDao(ProHealthSleep.class, proHealthSleepDao);

        proHealthSleepItemDaoConfig = daoConfigMap.get(ProHealthSleepItemDao.class).clone();
        proHealthSleepItemDaoConfig.initIdentityScope(type);
        proHealthSleepItemDao = new ProHealthSleepItemDao(proHealthSleepItemDaoConfig, this);
        registerDao(ProHealthSleepItem.class, proHealthSleepItemDao);

        proHealthGpsDaoConfig = daoConfigMap.get(ProHealthGpsDao.class).clone();
        proHealthGpsDaoConfig.initIdentityScope(type);
        proHealthGpsDao = new ProHealthGpsDao(proHealthGpsDaoConfig, this);
        registerDao(ProHealthGps.class, proHealthGpsDao);

        proHealthGpsItemDaoConfig = daoConfigMap.get(ProHealthGpsItemDao.class).clone();
        proHealthGpsItemDaoConfig.initIdentityScope(type);
        proHealthGpsItemDao = new ProHealthGpsItemDao(proHealthGpsItemDaoConfig, this);
        registerDao(ProHealthGpsItem.class, proHealthGpsItemDao);

        proHealthSwimmingDaoConfig = daoConfigMap.get(ProHealthSwimmingDao.class).clone();
        proHealthSwimmingDaoConfig.initIdentityScope(type);
        proHealthSwimmingDao = new ProHealthSwimmingDao(proHealthSwimmingDaoConfig, this);
        registerDao(ProHealthSwimming.class, proHealthSwimmingDao);

        proHealthSwimmingDetailDaoConfig = daoConfigMap.get(ProHealthSwimmingDetailDao.class).clone();
        proHealthSwimmingDetailDaoConfig.initIdentityScope(type);
        proHealthSwimmingDetailDao = new ProHealthSwimmingDetailDao(proHealthSwimmingDetailDaoConfig, this);
        registerDao(ProHealthSwimmingDetail.class, proHealthSwimmingDetailDao);

        // Last of the sixteen blocks; a new table needs its own block here plus a field pair, a
        // clear line and a getter.
        proWeightDaoConfig = daoConfigMap.get(ProWeightDao.class).clone();
        proWeightDaoConfig.initIdentityScope(type);
        proWeightDao = new ProWeightDao(proWeightDaoConfig, this);
        registerDao(ProWeight.class, proWeightDao);
    }

    /**
     * Empties the cached objects of every DAO in this session, so the next load re-reads the row
     * from the database instead of returning the object held before; it deletes no rows.
     */
    public void clear() {
        proHealthActivityDaoConfig.clearIdentityScope();
        proAppGpsTraceDaoConfig.clearIdentityScope();
        proDailyGoalDaoConfig.clearIdentityScope();
        proHealthBloodPressedItemDaoConfig.clearIdentityScope();
        proHealthBloodPressedDaoConfig.clearIdentityScope();
        proHealthHeartRateDaoConfig.clearIdentityScope();
        proHealthHeartRateItemDaoConfig.clearIdentityScope();
        proHealthSportDaoConfig.clearIdentityScope();
        proHealthSportItemDaoConfig.clearIdentityScope();
        proHealthSleepDaoConfig.clearIdentityScope();
        proHealthSleepItemDaoConfig.clearIdentityScope();
        proHealthGpsDaoConfig.clearIdentityScope();
        proHealthGpsItemDaoConfig.clearIdentityScope();
        proHealthSwimmingDaoConfig.clearIdentityScope();
        proHealthSwimmingDetailDaoConfig.clearIdentityScope();
        proWeightDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the session's lifetime; objects loaded through
     * DAOs of two different sessions are distinct even for the same row.
     */
    public ProHealthActivityDao getProHealthActivityDao() {
        return proHealthActivityDao;
    }

    public ProAppGpsTraceDao getProAppGpsTraceDao() {
        return proAppGpsTraceDao;
    }

    public ProDailyGoalDao getProDailyGoalDao() {
        return proDailyGoalDao;
    }

    public ProHealthBloodPressedItemDao getProHealthBloodPressedItemDao() {
        return proHealthBloodPressedItemDao;
    }

    public ProHealthBloodPressedDao getProHealthBloodPressedDao() {
        return proHealthBloodPressedDao;
    }

    public ProHealthHeartRateDao getProHealthHeartRateDao() {
        return proHealthHeartRateDao;
    }

    public ProHealthHeartRateItemDao getProHealthHeartRateItemDao() {
        return proHealthHeartRateItemDao;
    }

    public ProHealthSportDao getProHealthSportDao() {
        return proHealthSportDao;
    }

    public ProHealthSportItemDao getProHealthSportItemDao() {
        return proHealthSportItemDao;
    }

    public ProHealthSleepDao getProHealthSleepDao() {
        return proHealthSleepDao;
    }

    public ProHealthSleepItemDao getProHealthSleepItemDao() {
        return proHealthSleepItemDao;
    }

    public ProHealthGpsDao getProHealthGpsDao() {
        return proHealthGpsDao;
    }

    public ProHealthGpsItemDao getProHealthGpsItemDao() {
        return proHealthGpsItemDao;
    }

    public ProHealthSwimmingDao getProHealthSwimmingDao() {
        return proHealthSwimmingDao;
    }

    public ProHealthSwimmingDetailDao getProHealthSwimmingDetailDao() {
        return proHealthSwimmingDetailDao;
    }

    public ProWeightDao getProWeightDao() {
        return proWeightDao;
    }
}
