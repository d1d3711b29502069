/*
 * The ORMMA API for ad creatives: window.ormma reads the properties the SDK pushed into
 * window.ormmaview and passes on its events (ready, stateChange, sizeChange, viewableChange,
 * error, shake and the name of any other changed property).
 */
(function () {
    var view = window.ormmaview;
    var listeners = {};

    function fire(event, args) {
        var current = (listeners[event] || []).slice();
        for (var i = 0; i < current.length; i++) {
            current[i].apply(null, args);
        }
    }

    view.addEventListener('change', function (changes) {
        for (var key in changes) {
            var event = key === 'state' ? 'stateChange' : key === 'size' ? 'sizeChange'
                : key === 'viewable' ? 'viewableChange' : key;
            fire(event, key === 'ready' ? [] : [changes[key]]);
        }
    });
    view.addEventListener('error', function (message, action) {
        fire('error', [message, action]);
    });
    view.addEventListener('shake', function () {
        fire('shake', []);
    });

    function property(name) {
        return function () {
            return view.properties[name];
        };
    }

    window.ormma = {
        addEventListener: function (event, listener) {
            (listeners[event] = listeners[event] || []).push(listener);
        },

        removeEventListener: function (event, listener) {
            var current = listeners[event] || [];
            var index = current.indexOf(listener);
            if (index >= 0) {
                current.splice(index, 1);
            }
        },

        getState: property('state'),
        getSize: property('size'),
        getDefaultPosition: property('defaultPosition'),
        getMaxSize: property('maxSize'),
        getScreenSize: property('screenSize'),
        getOrientation: property('orientation'),
        getNetwork: property('network'),
        getLocation: property('location'),
        getHeading: property('heading'),
        getTilt: property('tilt'),
        getKeyboardState: property('keyboardState'),
        isViewable: property('viewable'),

        supports: function (feature) {
            return (view.properties.supports || []).indexOf(feature) >= 0;
        }
    };
})();
