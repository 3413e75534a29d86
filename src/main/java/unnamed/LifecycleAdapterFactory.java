/*
 * Turns any lifecycle observer object into a GenericLifecycleObserver. Full observers are wrapped,
 * generic observers are returned unchanged, and any other class is classified once by
 * getObserverType and cached in callbackCache. Classes with generated adapter classes, found by
 * name through findAdapterConstructor or inherited from their superclass and interfaces, get those
 * adapters instantiated from the constructors in adapterConstructors. All other classes fall back
 * to the reflective observer. Classification recurses into supertypes through the cache, so each
 * class is examined at most once.
 */
package unnamed;

import android.arch.lifecycle.CompositeGeneratedAdaptersObserver;
import android.arch.lifecycle.FullLifecycleObserver;
import android.arch.lifecycle.FullLifecycleObserverAdapter;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.ReflectiveGenericLifecycleObserver;
import android.arch.lifecycle.SingleGeneratedAdapterObserver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LifecycleAdapterFactory
{

    /**
     * Maps a class to its observer type, 1 or 2; filled by getObserverType.
     */
    public static Map callbackCache = new HashMap();

    /**
     * Maps each type-2 class to a list of adapter constructors, stored by computeObserverType. A
     * class collects several constructors when its adapters come from both its superclass and its
     * interfaces.
     */
    public static Map adapterConstructors = new HashMap();

    @NonNull
    public static GenericLifecycleObserver createObserver(Object observer)
    {
        if(observer instanceof FullLifecycleObserver)
            return new FullLifecycleObserverAdapter((FullLifecycleObserver)observer);

        if(observer instanceof GenericLifecycleObserver)
            return (GenericLifecycleObserver)observer;

        Class klass = observer.getClass();

        if(getObserverType(klass) == 2)
        {
            // computeObserverType stores this list before it returns 2, so the lookup finds an
            // entry.
            List constructors = (List)adapterConstructors.get(klass);
            if(constructors.size() == 1)
            {
                LifecycleAdapter generatedAdapter = createAdapter((Constructor)constructors.get(0), observer);
                return new SingleGeneratedAdapterObserver(generatedAdapter);
            }
            // Several constructors, one per adapting supertype, each build an adapter for the same
            // observer; the adapters are then combined into one composite observer.
            LifecycleAdapter generatedAdapters[] = new LifecycleAdapter[constructors.size()];
            for(int j = 0; j < constructors.size(); j++)
                generatedAdapters[j] = createAdapter((Constructor)constructors.get(j), observer);

            return new CompositeGeneratedAdaptersObserver(generatedAdapters);
        } else
        {
            return new ReflectiveGenericLifecycleObserver(observer);
        }
    }

    public static String adapterName(String qualifiedName)
    {
        // Example: Outer.Inner becomes Outer_Inner_LifecycleAdapter.
        return qualifiedName.replace(".", "_") + "_LifecycleAdapter";
    }

    @Nullable
    public static Constructor findAdapterConstructor(Class klass)
    {
        try
        {
            Package p = klass.getPackage();
            String observerClassCanonicalName = klass.getCanonicalName();
            String packageName = p == null ? "" : p.getName();
            // Example: class a.b.Outer.Inner in package a.b gives the partial name Outer.Inner and
            // the adapter a.b.Outer_Inner_LifecycleAdapter. In the default package, the prefix and
            // its dot are left out.
            String partialClassCanonicalName = packageName.isEmpty() ? observerClassCanonicalName : observerClassCanonicalName.substring(packageName.length() + 1);
            String adapterClassName = adapterName(partialClassCanonicalName);
            String adapterFullCannonicalName = packageName.isEmpty() ? adapterClassName : (new StringBuilder()).append(packageName).append(".").append(adapterClassName).toString();
            // The adapter must declare a constructor that takes exactly the observer's class;
            // setAccessible lets a non-public constructor be used.
            Constructor constructor = Class.forName(adapterFullCannonicalName).getDeclaredConstructor(new Class[] {
                klass
            });
            if(!constructor.isAccessible())
                constructor.setAccessible(true);
            return constructor;
        }
        catch(ClassNotFoundException e)
        {
            // Null means the class has no generated adapter of its own.
            return null;
        }
        catch(NoSuchMethodException e)
        {
            // An adapter class without the expected constructor is raised as an unchecked error,
            // not treated as absent.
            throw new RuntimeException(e);
        }
    }

    public static LifecycleAdapter createAdapter(Constructor constructor, Object observer)
    {
        try
        {
            // Reflection failures are rethrown unchecked and propagate out of createObserver.
            return (LifecycleAdapter)constructor.newInstance(new Object[] {
                observer
            });
        }
        catch(IllegalAccessException e)
        {
            throw new RuntimeException(e);
        } catch(InstantiationException e) {
            throw new RuntimeException(e);
        } catch(InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    // 1 = handled by reflection, 2 = handled by generated adapters
    public static int getObserverType(Class klass)
    {
        // Memoized: the first call computes and caches the type, and later calls, including
        // recursive ones for supertypes, reuse it.
        if(callbackCache.containsKey(klass))
        {
            return ((Integer)callbackCache.get(klass)).intValue();
        } else
        {
            int type = computeObserverType(klass);
            callbackCache.put(klass, Integer.valueOf(type));
            return type;
        }
    }

    public static boolean isLifecycleObserver(Class klass)
    {
        // Null-safe because getSuperclass returns null for interfaces and for Object.
        return klass != null && LifecycleListener.class.isAssignableFrom(klass);
    }

    public static int computeObserverType(Class klass)
    {
        // Classes without a canonical name, such as anonymous or local classes, always use
        // reflection, because no adapter name can be built for them.
        if(klass.getCanonicalName() == null)
            return 1;
        Constructor constructor = findAdapterConstructor(klass);
        if(constructor != null)
        {
            adapterConstructors.put(klass, Collections.singletonList(constructor));
            return 2;
        }
        // When ClassInfoCache reports lifecycle methods for the class, reflection is used and
        // supertype adapters are not collected.
        if(ClassInfoCache.instance.hasLifecycleMethods(klass))
            return 1;

        List constructors = null;
        Class superclass = klass.getSuperclass();
        if(isLifecycleObserver(superclass))
        {
            // A single reflective supertype makes the whole class reflective.
            if(getObserverType(superclass) == 1)
                return 1;
            // Copied into a new list because the stored list may be an immutable singletonList,
            // and it must not change when interface adapters are added.
            constructors = new ArrayList((Collection)adapterConstructors.get(superclass));
        }
        for(Class interfaceClass : klass.getInterfaces())
        {
            if(!isLifecycleObserver(interfaceClass))
                continue;
            if(getObserverType(interfaceClass) == 1)
                return 1;
            if(constructors == null)
                constructors = new ArrayList();
            constructors.addAll((Collection)adapterConstructors.get(interfaceClass));
        }

        if(constructors != null)
        {
            adapterConstructors.put(klass, constructors);
            return 2;
        } else
        {
            // No adapting supertype was found, so the class falls back to reflection.
            return 1;
        }
    }
}
