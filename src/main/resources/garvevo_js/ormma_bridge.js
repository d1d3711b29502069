/*
 * The native side's way into the ad page: window.ormmaview keeps the properties the SDK pushes and
 * hands property changes, errors and shakes on to the listeners of ormma.js and mraid.js.
 */
(function () {
    var listeners = { change: [], error: [], shake: [] };

    function fire(type, args) {
        var current = listeners[type].slice();
        for (var i = 0; i < current.length; i++) {
            current[i].apply(null, args);
        }
    }

    window.ormmaview = {
        properties: {},

        addEventListener: function (type, listener) {
            listeners[type].push(listener);
        },

        removeEventListener: function (type, listener) {
            var index = listeners[type].indexOf(listener);
            if (index >= 0) {
                listeners[type].splice(index, 1);
            }
        },

        fireChangeEvent: function (changes) {
            for (var key in changes) {
                window.ormmaview.properties[key] = changes[key];
            }
            fire('change', [changes]);
        },

        fireErrorEvent: function (message, action) {
            fire('error', [message, action]);
        },

        fireShakeEvent: function () {
            fire('shake', []);
        },

        fireUseCustomClose: function () {
            window.ormmaview.fireChangeEvent({ useCustomClose: true });
        },

        /* The size of the ad's first image, or null when it has none. */
        getImageSize: function () {
            var image = document.images[0];
            return image ? { width: image.width, height: image.height } : null;
        }
    };
})();
