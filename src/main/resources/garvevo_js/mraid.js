/*
 * The MRAID API for ad creatives, on the same properties as window.ormma; the SDK tells it the
 * placement type once the page has loaded.
 */
(function () {
    var ormma = window.ormma;
    var placementType = 'inline';

    window.mraid = {
        getVersion: function () {
            return '1.0';
        },

        setPlacementType: function (type) {
            placementType = type;
        },

        getPlacementType: function () {
            return placementType;
        },

        addEventListener: ormma.addEventListener,
        removeEventListener: ormma.removeEventListener,
        getState: ormma.getState,
        isViewable: ormma.isViewable
    };
})();
